/*
 * Checks that a map survives a trip through serialize and deserialize as an equal map. It also
 * checks that bytes which are not serialized data end in SerializeException rather than in some
 * lower-level exception.
 */
package com.bralalio.ro.service.modelservice.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ObjectSerializerTest {

    @Test
    public void roundTripsAnObject() throws Exception {
        Map map = new HashMap();
        map.put("in1", new Integer(7));
        // HashMap equality compares entries, so the Integer 7 must come back under the key in1.
        assertEquals(map, ObjectSerializer.deserialize(ObjectSerializer.serialize(map)));
    }

    @Test
    public void unreadableStreamEndsInSerializeException() {
        try {
            ObjectSerializer.deserialize(new ByteArrayInputStream("not serialized".getBytes()));
            fail();
        } catch (SerializeException e) {
        }
    }
}
