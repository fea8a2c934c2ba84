package com.syronix.common;

/**
 * The host app's providers, handed to the shared web code through AppConfig.
 */
public class CommonBridge {
    private final HostProvider hostProvider;
    private final UserProvider userProvider;

    public CommonBridge(HostProvider hostProvider, UserProvider userProvider) {
        this.hostProvider = hostProvider;
        this.userProvider = userProvider;
    }

    public HostProvider getHostProvider() {
        return hostProvider;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }
}
