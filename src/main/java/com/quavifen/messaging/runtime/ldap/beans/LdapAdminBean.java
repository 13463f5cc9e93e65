/*
 * Holds the DN and password of an administrative LDAP account in plain mutable fields, read and
 * written through getters and setters.
 */
package com.quavifen.messaging.runtime.ldap.beans;

public class LdapAdminBean {

    private String adminDN;
    private String password;

    public String getAdminDN() {
        return adminDN;
    }

    public void setAdminDN(String adminDN) {
        this.adminDN = adminDN;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
