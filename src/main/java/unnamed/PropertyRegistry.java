/*
 * Maps property names to ChangeRecord descriptors that hold a numeric code and a type code, and
 * uses them to normalise incoming ChangeRecord values. convertAll walks a PropertyList and looks
 * up each record by name. It copies the descriptor's code and type onto the record, then calls
 * coerce, which turns string forms into the registered Java type and sets converted. Subclasses
 * add registrations in their constructor and can widen coerce with more type codes.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

public class PropertyRegistry {

	/**
	Internal table that holds property descriptions.
	*/
	public Hashtable entries;

	/**
	Creates a PropertyRegistry and inserts known properties.
	*/
	public PropertyRegistry() {
		entries = new Hashtable();
		// The base properties; coerce treats type 5 as a Color or "#rrggbb" string and type 4 as a
		// Font.
		register("background", 1, 5);
		register("foreground", 2, 5);
		register("font", 3, 4);
	}
	
	/**
	Inserts a single property in the registry.
	*/
	public void register(String k, int code, int type) {
		ChangeRecord rec = new ChangeRecord();
		rec.name = k;
		rec.code = code;
		rec.type = type;
		// Registering a name a second time replaces the earlier descriptor, because Hashtable.put
		// overwrites.
		entries.put(k,rec);
	}
	
	/**
	Gets information about a single property.
	
	@return Descriptor for the specified property, or null if not in the registry.
	*/
	public ChangeRecord getEntry(String k) {
		return (ChangeRecord)entries.get(k);
	}
	
	/**
	Converts a property to its registered type if possible and marks whether
	that succeeded.
	*/
	public void coerce(ChangeRecord rec) {
		// A type code with no case here (0, 8 or 9 in this class) leaves converted as it was,
		// which is false when called from convertAll.
		switch (rec.type) {
			case 1: // integer
				if (rec.value instanceof Integer) {
					rec.converted = true;
					break;
				}
				if (rec.value instanceof String) {
					// A string that is not a decimal integer makes the Integer constructor throw
					// NumberFormatException, which leaves coerce and convertAll instead of setting
					// converted to false.
					rec.value = new Integer((String)rec.value);
					rec.converted = true;
					break;
				}
				break;
			case 2: // string
				// Null is accepted as a string value; any other object is replaced by its toString
				// result.
				if ((rec.value == null) || (rec.value instanceof String)) {
					rec.converted = true;
				} else {
					rec.value = rec.value.toString();
					rec.converted = true;
				}
				break;
			case 3: // boolean
				if (rec.value instanceof Boolean) {
					rec.converted = true;
					break;
				}
				if (rec.value instanceof String) {
					rec.value = new Boolean((String)rec.value);
					rec.converted = true;
					break;
				}
				break;
			case 4: // font
				if (rec.value instanceof Font) {
					rec.converted = true;
				}
				break;
			case 5: // color, either a Color or a "#rrggbb" string
				if (rec.value instanceof Color) {
					rec.converted = true;
					break;
				}
				if (rec.value instanceof String) {
					Integer ival;
					String sval = (String)rec.value;
					// For "#ff0000" the text after '#' is parsed in base 16 to 16711680, giving
					// pure red. A string without a leading '#' leaves converted false, and bad hex
					// digits throw NumberFormatException.
					if (sval.startsWith("#") && ((ival = Integer.valueOf(sval.substring(1), 16)) != null)) {
						rec.value = new Color(ival.intValue());
						rec.converted = true;
					}
				}
				break;
			case 6: // image, may be null
				if ((rec.value == null) || (rec.value instanceof Image)) {
					rec.converted = true;
				}
				break;
			case 7:
				// any value is accepted as is
				rec.converted = true;
				break;
		}
		return;
	}

	/**
	Converts all changed records in a list to their registered type.
	*/
	public void convertAll(PropertyList plist) {
		int num = plist.getSize();
		for (int i=0; i<num; i++) {
			ChangeRecord rec = plist.entryAt(i);
			// Reset first, so a flag left over from an earlier pass cannot hide a failed
			// conversion now.
			rec.converted = false;
			// find the property in our registry
			ChangeRecord desc = getEntry(rec.name);
			if (desc == null) {
				System.out.println("convert(): Unknown resource " + rec.name);
			} else {
				// The registry's code and type always win over whatever the caller put in the
				// record.
				rec.code = desc.code;
				rec.type = desc.type;
				coerce(rec);
				if (!rec.converted) {
					System.out.println("convert(): conversion of " + rec.name + " failed");
				}
			}
		}
	}
}
