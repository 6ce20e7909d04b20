package com.selrelin.gdx;

/**
 * The platform's font factory (SelrelinGdx.fontFactory).
 */
public interface FontFactoryIntf {
}
