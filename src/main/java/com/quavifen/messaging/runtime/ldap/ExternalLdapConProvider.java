/*
 * Declares what an LDAP backend offers, each call taking the LdapBean configuration: binding with
 * a known user DN, searching under a base and then binding, filtered attribute searches, and
 * closing connections.
 */
package com.quavifen.messaging.runtime.ldap;

import com.quavifen.messaging.runtime.ldap.beans.LdapBean;

import java.util.Collection;
import java.util.Map;

public interface ExternalLdapConProvider {

    void doAuthentication(LdapBean ldapConBean, String username,
            String password, String userDN);

    void doSearchAndAuthentication(LdapBean ldapConBean, String username,
            String password, String searchBase, int searchTimeLimit);

    Collection<Map<String, String[]>> doSearch(LdapBean ldapConBean,
            String searchFilter, String searchBase, Collection<String> returnAttrs,
            int timeLimit);

    void closeConnections();
}
