/*
 * Converts a MessageWrapper's string body between plain text and its transport form, and publishes
 * a TransportAuditEvent for each attempt and for each failure. pack turns the UTF-8 body into
 * compressed, encrypted, Base64 text using the "transport" DEDataSecurity instance. unpack runs
 * the inverse steps in reverse order. Each method acts only when the wrapper's packer work names
 * it or is null, and it reports failure through a false return instead of an exception.
 */
package com.bralalio.ro.de.connector.util;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DEDataSecurity;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.util.Compressor;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class MessagePacker {

    private static final String module = MessagePacker.class.getName();


    public MessagePacker() {
    }

    /**
     * Returns true on success, and also when the packer work is neither "pack" nor null; in that
     * case the body is untouched and no event is published.
     */
    public static boolean pack(MessageWrapper mw) {
        boolean ok = true;
        if ("pack".equals(mw.getPackerWork()) || mw.getPackerWork() == null) {
            event("out.pack.message", null, null, null, mw);
            DEDataSecurity encrypt = DEDataSecurity.getInstance("transport");
            byte[] endata = null;
            try {
                // Compression runs on the plain UTF-8 bytes before encryption, and unpack undoes
                // the two steps in the opposite order.
                endata = encrypt.encrypt(
                        Compressor.compress(mw.getMessageStringBody().getBytes("UTF-8")));
                // The body is replaced only after every step succeeds, so on any exception the
                // wrapper keeps its original text; a null body fails with NullPointerException,
                // which the final catch handles.
                mw.setMessageStringBody(new String(Base64.encode(endata),"UTF-8"));

            } catch (UnsupportedEncodingException e) {
                ok = false;
                Debug.error(e, "UnsupportedEncodingException:pack message.", module);
                event("out.pack.message", "error", "UnsupportedEncodingException:pack message.", e, mw);
            } catch (IOException e) {
                ok = false;
                Debug.error(e, "IOException:pack message.", module);
                event("out.pack.message", "error", "IOException:pack message.", e, mw);
            } catch (Exception e) {
                ok = false;
                Debug.error(e, "Exception:pack message.", module);
                event("out.pack.message", "error", "Exception:pack message.", e, mw);
            }
        }
        return ok;
    }

    public static boolean unpack(MessageWrapper msg) {
        boolean ok = true;
        if ("unpack".equals(msg.getPackerWork()) || msg.getPackerWork() == null) {
            event("in.unpack.message", null, null, null, msg);
            String stream = null;
            try {
            	stream=msg.getMessageStringBody();
                DEDataSecurity dataSecurity = DEDataSecurity.getInstance("transport");                
                byte[] base64=Base64.decode(stream.getBytes("UTF-8"));
                byte[] deCrypt = dataSecurity.decrypt(base64);
                byte[] deCompress = Compressor.deCompress(deCrypt);
                stream = new String(deCompress, "UTF-8");
                // Reached only when decoding, decryption and decompression all finish without an
                // exception, so a failed unpack leaves the packed text in the body.
                msg.setMessageStringBody(stream);
            } catch (DESecurityException e) {
                ok = false;
                Debug.error(e, "DESecurityException:unpack message.", module);
                event("in.unpack.message", "error", "DESecurityException:unpack message.", e,
                        msg);
            } catch (IOException e) {
                ok = false;
                Debug.error(e, "IOException:unpack message.", module);
                event("in.unpack.message", "error", "IOException:unpack message.", e, msg);
            } catch (Exception e) {
                ok = false;
                Debug.error(e, "Exception:unpack message.", module);
                event("in.unpack.message", "error", "Exception:unpack message.", e, msg);
            }
        }

        return ok;
    }

    /**
     * When no description is passed, the description is e's stack trace; otherwise it is the
     * description, then e's message when e is present, then the stack trace, each on its own line.
     */
    private static void event(String type, String level, String description, Throwable e,
                              MessageWrapper message) {
        TransportAuditEvent event = new TransportAuditEvent(MessagePacker.class);
        if (description == null) {
            description = StringUtil.getStackTrace(e);
        } else {
            if (e != null) {
                description = description + "\n" + e.getMessage();
            }
            description += "\n" + StringUtil.getStackTrace(e);
        }
        event.setDescription(description);
        event.setDirection(message.getMessageDirection());
        event.setEventType(type);
        event.setExchangeMode(message.getExchangeMode());
        event.setMessageId(message.getMessageID());
        event.setRelationKey(message.getMessageRelationKeyValue());
        // The start events pass a null level, so only the events from the catch blocks get the
        // "error" level.
        if (!StringUtil.checkNull(level)) {
            event.setLevel(level);
        }
        event.setInputType(message.getMsgInputType());
        event.publish();
    }
}
