/*
 * ObjectArrayList's sort by hash codes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ObjectArrayListTest {

	@Test
	public void sortRangeOrdersHashCodesOfOppositeSignsAndLargeSize() {
		ObjectArrayList list = new ObjectArrayList();
		// Integer's hash code is its value; a difference such as 2000000000 - (-2000000000)
		// overflows int, so a subtraction compare would order these wrongly.
		Integer[] values = {2000000000, -2000000000, 0, 1500000000};
		for (Integer value : values) list.append(value);
		list.sortRange(0, 4);
		assertArrayEquals(new Object[] {-2000000000, 0, 1500000000, 2000000000},
				new Object[] {list.get(0), list.get(1), list.get(2), list.get(3)});
	}
}
