package li.rudin.core.jaxrs.impl.filter;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 
 * JSON-P filter: wraps the response in the function named by the "callback" parameter
 *
 */
@WebFilter(urlPatterns="/*")
public class JSONPRequestFilter implements Filter {

	// only plain (optionally dotted) JavaScript identifiers are accepted as callback names
	private static final Pattern VALID_CALLBACK = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$.]*");

	public void destroy() {
		
	}

	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		String callback = req.getParameter("callback");
		// Absent, empty or non-matching callbacks pass the reply through unwrapped.
		if(callback == null || callback.length() <= 0 || !VALID_CALLBACK.matcher(callback).matches()){
			chain.doFilter(req, resp);
		} else {
			// The callback prefix goes to the raw stream before the chain runs, so downstream
			// output must use getOutputStream too.
			ServletOutputStream os = resp.getOutputStream();
			os.print(callback);
			os.print("(");
			resp.setContentType("text/javascript");
			// the chain may commit the reply: it keeps this type
			chain.doFilter(req, new HttpServletResponseWrapper((HttpServletResponse) resp) {
				public void setContentType(String type) {}
				// Content-Type added as a header is dropped, like setContentType calls.
				public void addHeader(String name, String value) {
					if(!name.equalsIgnoreCase("Content-Type")) super.addHeader(name, value);
				}
			});
			// Written after the chain returns, closing the call around the whole body.
			os.print(");");
		}
	}

	public void init(FilterConfig filterConfig) throws ServletException {
		// NOOP
	}

}
