/*
 * One parameter of a task page: its query name, the label shown beside it, the text shown for its
 * value and the value that is sent.
 */
package unnamed;

public class ParameterValue {
	public String name;
	public String label;
	public String displayValue;
	public String value;

	public ParameterValue(String name, String label, String displayValue, String value) {
		this.name = name;
		this.label = label;
		this.displayValue = displayValue;
		this.value = value;
	}
}
