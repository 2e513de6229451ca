/*
 * A checked exception with no fields that carries only an optional message.
 */
package net.torririo.mongo.watcher.exception;

/**
 * SnmpException.
 *
 *
 */
public class SnmpException extends Exception {
	
	
	public SnmpException() {
		super();
	}
	
	public SnmpException(String message) {
		super(message);
	}	
}
