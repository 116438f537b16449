/*
 * Token whose values live in a key/value map and are serialized in two encrypted forms, both
 * URL-encoded after encryption. The string form is JSON for client version 4.25 and above, or five
 * fields joined by "*" otherwise; the XML form places each value under an LTPAToken root.
 * fromString and fromXML decrypt their input and load its values into the same map, and fromXML
 * marks the token as coming from a cookie. verify then checks the required IDs and, for tokens not
 * loaded from XML, the token's age and its one-time seed according to the agent's security level.
 */
package com.bralalio.resourceone.sso.token.impl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.URLDecoder;
import com.bralalio.j2ee.util.URLEncoder;
import com.bralalio.resourceone.encrypt.Encrypter;
import com.bralalio.resourceone.sso.agent.SSOR1Agent;
import com.bralalio.resourceone.sso.token.Token;
import com.bralalio.resourceone.sso.token.TokenException;
import com.bralalio.resourceone.sso.token.TokenHelper;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class R1Token implements Token {

    protected Encrypter encrypter;

    private static Log log = LogFactory.getFactory().getInstance(R1Token.class);

    /**
     * Holds every token value; asXML, toString and the JSON form of asString iterate it, so any
     * key put here appears in those outputs.
     */
    private Map tokenValues = new HashMap();

    /**
     * Kept in seconds: verify sets it from the agent and multiplies it by 1000 before comparing it
     * with millisecond times.
     */
    private long expirationTime;

    /**
     * Chooses the format used by asString: 4.25 and above gives JSON, and anything lower,
     * including the default 4.00, gives the star-separated form.
     */
    private float clientVersion = 4.00f;

    //Token value key------------------
    public final static String USERID = "userid";

    public final static String NAME = "name";

    public final static String SYSID = "sysid";

    public final static String PERSONUUID = "personuuid";

    public final static String NODE = "node";

    public final static String TIME = "time";

    public final static String SEED = "seed";

    //---------------------------------

    private String module = new StringBuffer().append("R1Token-").append(
            Thread.currentThread().getName()).toString();

    /**
     * Records which loader filled the token ("new", "fromString" or "fromXML"); only toString
     * shows it.
     */
    private String fromType = "new";

    /**
     * 是否来自COOKIE
     */
    private boolean isFromCookie = false;

    /**
     * @return 返回 clientVersion。
     */
    public float getClientVersion() {
        return clientVersion;
    }

    /**
     * @param clientVersion
     *            要设置的 clientVersion。
     */
    public void setClientVersion(float clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * @return 返回 expirationTime。expirationTime Need to *1000 to milliseconds
     */
    public long getExpirationTime() {
        return expirationTime;
    }

    /**
     * @param expirationTime
     *            要设置的 expirationTime。expirationTime Need to *1000 to milliseconds
     */
    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * The encrypter is used by every encrypt and decrypt step in the serializers and loaders
     * below.
     */
    public R1Token(Encrypter encrypter) {
        this.encrypter = encrypter;
    }

    public Token fromString(String tokenString) throws TokenException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("clientVersion:").append(clientVersion).toString(),
                    module);
            log.debug(new StringBuffer().append("tokenString length:")
                    .append(tokenString == null ? 0 : tokenString.length()).toString(),
                    module);
        }
        String ts = encrypter.decrypt(tokenString);
        // Decrypted text that both starts with "{" and ends with "}" is read as JSON; anything
        // else is read as the star-separated form.
        if ((ts.startsWith("{")) && (ts.endsWith("}"))) {
            // parse token in new format
            try {
                JSONObject jb = new JSONObject(ts);
                Iterator it = jb.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    // optString yields each value as a string, so every value loaded from JSON is
                    // stored as a String.
                    put(key, jb.optString(key));
                }
            } catch (org.json.JSONException e) {
                log.error(new StringBuffer().append("解析令牌出错:").append(e).toString(), e);
                throw new TokenException("无效的令牌", e, TokenException.E_Illegal);
            }
        } else {
            // parse token in old format
            String[] params = StringUtil.split(ts, "*");
            if (params != null) {
                for (int i = 0; i < params.length; i++) {
                    // Fields are named by position: 0 userid, 1 personuuid, 2 sysid, 3 node, 4
                    // time; any later field keeps its index as its key, so "a*b*c*d*e*f" stores f
                    // under "5".
                    String key = new StringBuffer().append("").append(i).toString();
                    if (i == 0) {
                        key = USERID;
                    } else if (i == 1) {
                        key = PERSONUUID;
                    } else if (i == 2) {
                        key = SYSID;
                    } else if (i == 3) {
                        key = NODE;
                    } else if (i == 4) {
                        key = TIME;
                    }
                    put(key, params[i]);
                }
            }
        }
        this.fromType = "fromString";
        return this;
    }

    public Token fromXML(String tokenXml) throws TokenException {
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer().append("tokenXML length:")
                    .append(tokenXml == null ? 0 : tokenXml.length()).toString(), module);
        }
        String tokenText = tokenXml;
        // URL decoding happens only when the text contains "%"; if decoding fails, the raw text is
        // decrypted instead.
        if (tokenText.indexOf("%") >= 0) {
            try {
                tokenText = URLDecoder.decode(tokenXml,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                log.error(new StringBuffer().append("解析令牌URLDecoder异常:").append(e).toString(), e,
                        module);
            }
        }
        // asXML cuts the XML declaration off before encrypting, so one is prepended here before
        // parsing.
        StringBuffer tb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            tb.append(encrypter.decrypt(tokenText));

            // external entities are never resolved
            SAXReader reader = new SAXReader();
            reader.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = reader.read(new StringReader(tb.toString()));
            Element root = doc.getRootElement();
            List es = root.elements();
            int len = es.size();
            for (int i = 0; i < len; i++) {
                Element e = (Element) es.get(i);
                // Each direct child of the root becomes one value, keyed by its element name with
                // its text as the value; deeper nesting is not walked.
                put(e.getName(), e.getText());
            }
        } catch (Exception e) {
            log.error(new StringBuffer().append("解析令牌出错:").append(e).toString(), e, module);
            // Any decryption or parse failure ends as E_Illegal, with the cause attached.
            throw new TokenException("无效的令牌", e, TokenException.E_Illegal);
        }
        this.fromType = "fromXML";
        // Setting this flag makes verify skip its time and seed checks for this token.
        this.isFromCookie = true;
        return this;
    }

    public String asString() {
        String ts = null;
        // In the JSON form, TIME is overwritten with the current time first, so each call stamps a
        // fresh time; the star form sends the stored TIME unchanged.
        if (clientVersion >= 4.2500) {
            tokenValues.put(TIME, String.valueOf(System.currentTimeMillis()));
            JSONObject jb = new JSONObject();
            Iterator it = tokenValues.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                jb.put(String.valueOf(e.getKey()), e.getValue());
            }
            ts = jb.toString();
        } else {
            StringBuffer sb = new StringBuffer();
            // A missing value is appended as the text "null".
            sb.append(get(USERID)).append("*").append(get(PERSONUUID)).append("*");
            sb.append(get(SYSID)).append("*").append(get(NODE)).append("*").append(get(TIME));
            ts = sb.toString();
        }

        try {
            // The encrypted text is URL-encoded so it can be carried in URLs and cookies.
            ts = URLEncoder.encode(encrypter.encrypt(ts),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error(new StringBuffer().append("生成令牌出错:").append(e).toString(), e, module);
        }
        return ts;
    }

    public String asXML() {
        Document doc = DocumentHelper.createDocument();
        Element root = doc.addElement("LTPAToken");
        Iterator it = tokenValues.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            Element ne = root.addElement(String.valueOf(e.getKey()));
            ne.setText(String.valueOf(e.getValue()));
        }
        doc.setXMLEncoding("UTF-8");
        String xml = doc.asXML();
        // Keeps only the text from the LTPAToken root onward, dropping the XML declaration that
        // fromXML adds back before parsing.
        xml = xml.substring(xml.indexOf("<LTPAToken>"));
        String _xml = encrypter.encrypt(xml);
        try {
            _xml = URLEncoder.encode(_xml,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            log.error(new StringBuffer().append("生成令牌出错:").append(e).toString(), e, module);
        }
        return _xml;
    }

    public void put(Object key, Object value) {
        tokenValues.put(key, value);
    }

    public Object get(Object key) {
        return tokenValues.get(key);
    }

    /**
     * Throws on the first rule that fails, so returning normally means the token passed. The agent
     * passed in must be an SSOR1Agent.
     */
    public void verify(Object ssoAgent) throws TokenException {
        SSOR1Agent agent = (SSOR1Agent) ssoAgent;
        this.setExpirationTime(agent.getTokenExpirationTime()); // expirationTime

        int securityLevel = agent.getSecurityLevel();

        // Both the user ID and personuuid must be present at every security level.
        if (com.bralalio.ro.framework.util.StringUtil.isNull(getUserId())
                || com.bralalio.ro.framework.util.StringUtil.isNull((String) get(PERSONUUID))) {
            throw new TokenException("令牌不完整", TokenException.E_Illegal);
        }

        // Time and seed checks run only for tokens not loaded through fromXML, and each level adds
        // a rule: above 1, a present time must be recent; above 2, a time is required; above 3, a
        // present seed must be valid; above 4, a seed is required.
        if (!isFromCookie) {
            if (securityLevel > 1) {
                String time = (String) get(TIME);
                if (!com.bralalio.ro.framework.util.StringUtil.isNull(time)) {
                    try {
                        // For example, with expirationTime 1800, a token stamped more than
                        // 1,800,000 ms ago fails as E_Expired.
                        if ((System.currentTimeMillis() - Long.valueOf(time).longValue()) > expirationTime * 1000) {
                            throw new TokenException("令牌过期", TokenException.E_Expired);
                        }
                    } catch (NumberFormatException e) {
                        log.error(new StringBuffer().append("令牌过期:").append(e).toString(), e);
                        // A time that is not a number is treated as expired.
                        throw new TokenException("令牌过期", TokenException.E_Expired);
                    }
                } else if (securityLevel > 2) {
                    throw new TokenException("令牌过期", TokenException.E_NoExpiredTime);
                }
            }

            if (securityLevel > 3) {
                String seed = (String) get(SEED);
                if (!com.bralalio.ro.framework.util.StringUtil.isNull(seed)) {
                    // validateSeed removes the seed, so the same token passes the seed check only
                    // once.
                    if (!TokenHelper.validateSeed(seed)) {
                        throw new TokenException("无效令牌", TokenException.E_IllegalSeed);
                    }
                } else if (securityLevel > 4) {
                    throw new TokenException("无效令牌", TokenException.E_NoSeed);
                }
            }
        }
    }

    /**
     * Debug dump listing the thread name captured at construction, the loader, the encrypter, the
     * expiration time and every value, between marker lines.
     */
    public String toString() {
        String nl = System.getProperty("line.separator");
        StringBuffer sb = new StringBuffer(nl);
        sb.append("/---").append(super.toString()).append("---").append(nl);
        sb.append("thread:").append(module).append(nl);
        sb.append("fromType:").append(fromType).append(nl);
        sb.append("crypter:").append(encrypter).append(nl);

        sb.append("expirationTime(ms):").append(expirationTime).append(nl);
        Iterator it = tokenValues.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry e = (Map.Entry) it.next();
            sb.append(e.getKey()).append(":").append(e.getValue()).append(nl);
        }
        sb.append("----------------------/").append(nl);
        return sb.toString();
    }

    public String getUserId() {
        String userid = (String) get(USERID);
        // Falls back to the name value when no userid is stored.
        return userid != null ? userid : (String) get(NAME);
    }
}
