package com.ti.eps.nav.host.navnet;

/**
 * A task that serves one request of a device of the classroom network.
 */
public interface NavnetWorker extends Runnable {
}
