package com.selrelin.gdx;

/**
 * The platform's API service (SelrelinGdx.api).
 */
public interface ApiIntf {
}
