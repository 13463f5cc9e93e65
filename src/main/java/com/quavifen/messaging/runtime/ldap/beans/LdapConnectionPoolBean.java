/*
 * Holds the flag that decides whether the JNDI provider pools LDAP connections.
 */
package com.quavifen.messaging.runtime.ldap.beans;

public class LdapConnectionPoolBean {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
