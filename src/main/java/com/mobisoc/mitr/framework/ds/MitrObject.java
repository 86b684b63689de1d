package com.mobisoc.mitr.framework.ds;

/**
 * Base of every value the record store and the network keep: strings, integers, vectors,
 * hashtables, resources and structs.
 */
public abstract class MitrObject {
}
