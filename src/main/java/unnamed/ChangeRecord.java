/*
 * Mutable carrier for one property change (name, code, value and type), also used as the
 * registry's descriptor; converted reports whether coerce accepted the value.
 */
package unnamed;

public class ChangeRecord {

	/**
	The symbolic name of the changed property.
	*/
	public String name;

	/**
	The code to identify the property in the component class.
	*/
	public int code = 0;

	/**
	The new value of the changed property.
	*/
	public Object value;

	/**
	Type code of the property: 1 integer, 2 string, 3 boolean, 4 font,
	5 color, 6 image, 7 any value, 8 corner style, 9 tab placement.
	*/
	public int type = 0;
	public boolean converted = false;
	public boolean applied = false;
}
