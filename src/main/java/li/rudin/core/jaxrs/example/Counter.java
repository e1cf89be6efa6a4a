/*
 * Answers GET /count/{name} with a JSON string of the name and a call count shared across all
 * requests.
 */
package li.rudin.core.jaxrs.example;

import java.util.concurrent.atomic.AtomicInteger;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

@ApplicationScoped
@Path("/count")
public class Counter {

	private final AtomicInteger calls = new AtomicInteger();

	@GET
	@Path("{name}")
	@Produces("application/json")
	public String count(@PathParam("name") String name) {
		// The third call overall, made with name x, returns "x 3", quotes included.
		return "\"" + name + " " + calls.incrementAndGet() + "\"";
	}

}
