package com.cyrodex.recipes.data;

import java.net.URI;

import retrofit.Endpoint;

public class DynamicEndpoint implements Endpoint {

    private URI currentEndpoint;

    public void setCurrentEndpoint(URI endpoint) {
        currentEndpoint = endpoint;
    }

    @Override
    public String getUrl() {
        // Only the scheme and host are kept; port and path are dropped. This throws until
        // setCurrentEndpoint has been called.
        return currentEndpoint.getScheme() + "://" + currentEndpoint.getHost();
    }

    @Override
    public String getName() {
        return currentEndpoint.getUserInfo();
    }
}
