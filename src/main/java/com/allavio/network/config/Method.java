package com.allavio.network.config;

/**
 * The HTTP method a request is sent with.
 */
public enum Method {
    GET, POST, PUT, PATCH, DELETE
}
