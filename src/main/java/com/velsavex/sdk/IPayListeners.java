/*
 * Interface with no methods; the tests pass null for it to init.
 */
package com.velsavex.sdk;

public interface IPayListeners {
}
