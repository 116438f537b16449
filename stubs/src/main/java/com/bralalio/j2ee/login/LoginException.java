// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.login;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

public class LoginException extends ExceptionBase {
    public LoginException(Message msg) {
        super();
        setMessage(msg);
    }

    public LoginException(String msg) {
        super(msg);
    }
}
