// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.user;

public interface User {
    String getName();

    void setName(String name);
}
