/*
 * Creates AWT components from class names, caching up to 16 loaded Class objects in parallel name
 * and class arrays, where a null name marks the first free slot. getOrCreate finds or loads the
 * class and then calls its no-argument constructor. On any lookup or instantiation failure it
 * returns the caller's fallback component.
 */
package unnamed;

import java.awt.Component;

public class LazyComponentFactory {
	
	public final int capacity = 16;
	public String[] names;
	public Class[] classes;
	
	// caches loaded component classes by name; instances are only created on request.
	public LazyComponentFactory() {
		super();
		names = new String[capacity];
		classes = new Class[capacity];
	}
	
	/**
	Internal method that provides a way to lazily create a component.

	@param name The specified class name.
	@param fallback The fallback component returned when the class cannot be loaded or instantiated.
	*/
	public Component getOrCreate(String name, Component fallback) {
		Component c;
		int i;
		try {
			i = indexOfClass(name);
		} catch (ClassLookupException e) {
			return fallback;
		} 
		try {
			c = instantiate(i);
		} catch (ClassLookupException e) {
			c = fallback;
		}
		return c;
	}
	
	/**
	Finds or loads the class with the given name and returns its slot index.
	*/
	private int indexOfClass(String name) throws ClassLookupException {
		int i=0;
		// Slots fill from 0 upward, so a linear scan can stop at the first null name.
		while ((i<names.length) && (names[i] != null)) {
			if (names[i].equals(name)) return i; else ++i;
		}
		// All 16 slots hold other names, so a new class cannot be cached; getOrCreate then returns
		// the fallback.
		if (i == names.length) {
			throw new ClassLookupException();
		}
		try {
			// The name is stored before loading; on failure both entries are rolled back, so the
			// null marker stays at this slot and the next name can reuse it.
			names[i] = name;
			classes[i] = Class.forName(name);
		} catch (ClassNotFoundException e) {
			// don't save bad classes in the hash
			names[i] = null;
			classes[i] = null;
			throw new ClassLookupException();
		}
		return i;
	}
	
	/**
	Creates a new instance of the class in the given slot.
	*/
	private Component instantiate(int index) throws ClassLookupException {
		try {
			// Every call creates a new instance; only the Class is cached. A class that is not a
			// Component fails like one that cannot be instantiated.
			return (Component)classes[index].newInstance();
		} catch (IllegalAccessException e) {
			throw new ClassLookupException();
		} catch (InstantiationException e) {
			throw new ClassLookupException();
		} catch (ClassCastException e) {
			throw new ClassLookupException();
		}
	}
}
