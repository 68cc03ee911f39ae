/*
 * UrlEncoder writes the UTF-8 bytes of each character, a character outside the basic plane
 * included, whatever the platform's default charset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlEncoderTest {

	@Test
	public void charactersBeyondAsciiAreEncodedAsUtf8() {
		assertEquals("caf%c3%a9+%f0%9f%98%80", UrlEncoder.encode("caf\u00e9 \ud83d\ude00"));
	}
}
