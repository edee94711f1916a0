package com.ti.eps.nav.host.classlink;

import com.ti.eps.nav.host.navnet.NavnetWorker;
import com.ti.eps.nav.host.service.Service;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.LoginManager;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.education.commproxy.INodeRequestListener;
import com.ti.et.education.commproxy.events.NodeRequestEvent;
import com.ti.et.education.commproxy.events.StopServiceEvent;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Service
 * responsible for handling Login and Validation Session requests from nodes in the communication network.
 * 
 */
public class NavLoginService implements Service, INodeRequestListener ,Runnable 
{

	private static final Logger LOGGER = Logger.getLogger(NavLoginService.class.getName());

	private Thread thread = null;
	
	/**
	 * Read and written only while holding stopLock; that lock is static, so all instances share
	 * it.
	 */
	private Boolean stop = false;
	private static final Object stopLock = new Object();
	
	/**
	 * When the queue is full, requestFromDevice blocks and, being synchronized, holds up every
	 * other caller too.
	 */
	private static final int QUEUE_CAPACITY = 128;
	
	private ArrayBlockingQueue<NodeRequestEvent> deviceRequestQueue;
	
	private LoginManager loginManager;
	
	public NavLoginService(final ClassSession currentClassSession, final File currentTempFolder, LoginManager loginManager) throws NullPointerException {
		deviceRequestQueue = new ArrayBlockingQueue<>(QUEUE_CAPACITY);
		this.loginManager = loginManager;
		// Registering in the constructor means events can queue before start runs; they are
		// processed once the thread starts.
		NavCompLocator.getInstance().getCommProxy().addNodeRequestListener(this);
	}
	
	@Override
	public void run(){
		while(!shouldStop()){
			try {
				// Blocks until an event arrives; the stop event added by stop wakes it.
				NodeRequestEvent event = deviceRequestQueue.take();
				
				//check if it's not requested stop event and if not create a new worker for this event
				if(event instanceof StopServiceEvent){
					break;
				}
				createNewWorker(event);
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.getMessage(), e);
			}
		}
	}

	/**
	 * Constructs new worker based on event emitted by node. To process events in parallel all
	 * workers are constructed in new thread.
	 * 
	 * @param event
	 *            - request emitted by node
	 */
	private void createNewWorker(final NodeRequestEvent event) {
		// Other event types are taken from the queue and dropped.
		if(event instanceof LoginRequestEvent || event instanceof ValidateSessionRequestEvent){
			NavnetWorker nodeSpecificNavnetWorker = new NavnetLoginWorker(loginManager, event);
			// Each request gets its own thread, named after the worker class and node ID, so
			// requests are processed in parallel.
			Thread nodeWorkerThread = new Thread(
					nodeSpecificNavnetWorker,
					nodeSpecificNavnetWorker.getClass().toString() + " (" + event.getNodeID() + ")");
			nodeWorkerThread.start();
		}
			
	}
	
	@Override
	public synchronized void requestFromDevice(NodeRequestEvent event){
		try {
			deviceRequestQueue.put(event);
		} catch (InterruptedException e) {
			LOGGER.log(Level.FINE, e.getMessage(), e);
			Thread.currentThread().interrupt();
		}
	}
	
	@Override
	public String getName() {
	    return "NavLoginService";
	}

	@Override
	public void stop() {
		synchronized(stopLock){
			if(stop){
				return;
			}
			//add stop event to interrupt blocking queue
			deviceRequestQueue.add(new StopServiceEvent());
			stop = true;
			
			NavCompLocator.getInstance().getCommProxy().removeNodeRequestListener(this);
		}
		try {
			// Joined outside stopLock, which the thread takes to check the stop flag. Throws
			// NullPointerException if start was never called, because thread is still null.
			thread.join();
		} catch (InterruptedException e) {
			LOGGER.log(Level.FINE, e.getMessage(), e);
		}
	}
	
	private boolean shouldStop(){
		synchronized(stopLock){
			return stop;
		}
	}

	@Override
	public void start() 
	{
		// A second start call does nothing while the thread is alive; after it ends, Thread.start
		// on the same object throws.
		if ( thread == null )
			thread = new Thread(this, NavLoginService.class.getSimpleName());
		
		if ( !thread.isAlive() )
			thread.start();
	}
}
