// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.init;

import com.bralalio.j2ee.util.ConfigurationUtil;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.resourceone.configuration.Parameter;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Runs, in document order, the Initlets that SystemConfig.xml's InitConfig lists, each with its parameters. */
public class InitManager {
    private static final String module = InitManager.class.getName();

    public static void init() throws Exception {
        File file = ConfigurationUtil.getSystemConfigFile();
        Document doc = new SAXReader().read(file);
        Element initConfig = doc.getRootElement().element("InitConfig");
        if (initConfig == null)
            return;
        Exception first = null;
        for (Iterator it = initConfig.elements("Initlet").iterator(); it.hasNext();) {
            Element el = (Element) it.next();
            String name = el.elementTextTrim("InitName");
            String className = el.elementTextTrim("ClassName");
            List params = new ArrayList();
            for (Iterator p = el.elements("Parameter").iterator(); p.hasNext();) {
                Element pe = (Element) p.next();
                Parameter param = new Parameter();
                param.setName(pe.elementTextTrim("Name"));
                param.setValue(pe.elementText("Value"));
                params.add(param);
            }
            try {
                Initlet initlet = (Initlet) Class.forName(className, true, Thread.currentThread().getContextClassLoader() != null
                        ? Thread.currentThread().getContextClassLoader() : InitManager.class.getClassLoader()).newInstance();
                initlet.init((Parameter[]) params.toArray(new Parameter[params.size()]));
                Debug.info("Initlet " + name + " done", module);
            } catch (Exception e) {
                Debug.error(e, "Initlet " + name + " (" + className + ") failed", module);
                if (first == null)
                    first = e;
            }
        }
        if (first != null)
            throw first;
    }
}
