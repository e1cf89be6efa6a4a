/*
 * Calls a server on localhost:8080 to check that the count rises by one between calls, and that a
 * dotted callback wraps the reply as JavaScript while other callbacks leave it JSON.
 */
package li.rudin.core.jaxrs.impl.filter;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;

import org.junit.Test;

public class JSONPRequestFilterTest {

	static String get(String path) throws Exception {
		URLConnection c = new URL("http://localhost:8080/api/" + path).openConnection();
		// The \A delimiter makes Scanner read the whole body as one token, after the content type.
		return c.getContentType() + " " + new Scanner(c.getInputStream()).useDelimiter("\\A").next();
	}

	static int n(String answer) {
		// Takes the digits before the final quote, so a reply ending in "a 5" gives 5.
		return Integer.parseInt(answer.replaceAll(".* (\\d+)\"$", "$1"));
	}

	@Test
	public void countsInOneInstance() throws Exception {
		assertEquals(n(get("count/a")) + 1, n(get("count/b")));
	}

	@Test
	public void wrapsInCallback() throws Exception {
		assertTrue(get("count/c?callback=my.cb").matches("text/javascript.* my\\.cb\\(\"c \\d+\"\\);"));
	}

	@Test
	public void passesOtherCallbacks() throws Exception {
		assertTrue(get("count/d?callback=alert(1)").matches("application/json.* \"d \\d+\""));
		assertTrue(get("count/e?callback=").matches("application/json.* \"e \\d+\""));
	}

}
