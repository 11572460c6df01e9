/*
 * Each subclass gets its own server, bus and temp domodules file, shared by all its tests: they
 * are started once before the tests and stopped after them. Tests write the file and then call
 * discover. Requests go through get and post, which assert the status before parsing the body as
 * JSON. Event streams are read as lines through openEvents and nextEvent.
 */
package strat.domo.domodule.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import net.engio.mbassy.bus.MBassador;

import org.glassfish.grizzly.http.server.HttpServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Timeout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Starts the server as the start class does, on a free port, with the domodules of a file that the
 * test writes; an event stream that lacks an event fails the test by its timeout.
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
abstract class AbstractServerTest {

	protected static final ObjectMapper MAPPER = new ObjectMapper();
	/**
	 * Pinned to HTTP/1.1 so that the client does not try to upgrade to HTTP/2 on the plain http
	 * server.
	 */
	private static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

	/**
	 * Set in startServer and read by subclasses; through eventBus a test can publish events
	 * straight onto the server's bus.
	 */
	protected static MBassador<Object> eventBus;
	protected static Path domodulesFile;
	private static HttpServer server;
	private static URI baseUri;

	@BeforeAll
	static void startServer() throws Exception {
		domodulesFile = Files.createTempFile("domodules", ".txt");
		// Set before any discovery runs; discovery reads the file named here on each call, so
		// tests rewrite it between discoveries.
		System.setProperty("domodules.file", domodulesFile.toString());
		eventBus = new MBassador<>();
		// Port 0 lets the OS pick a port; the real one is read back from the first listener to
		// build baseUri.
		server = DomoduleServer.startServer(URI.create("http://localhost:0/"), eventBus);
		baseUri = URI.create("http://localhost:" + server.getListeners().iterator().next().getPort() + "/");
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.shutdownNow();
		// deleteIfExists, because a test may have deleted the file already.
		Files.deleteIfExists(domodulesFile);
	}

	protected static JsonNode get(final String path, final int status) throws Exception {
		return send(HttpRequest.newBuilder(baseUri.resolve(path)), status);
	}

	protected static JsonNode post(final String path, final String json, final int status) throws Exception {
		return send(HttpRequest.newBuilder(baseUri.resolve(path)).header("Content-Type", "application/json")
				.POST(BodyPublishers.ofString(json)), status);
	}

	private static JsonNode send(final HttpRequest.Builder request, final int status) throws Exception {
		final var response = CLIENT.send(request.build(), BodyHandlers.ofString());
		// The body is the failure message, so a wrong status shows the server's error JSON.
		assertEquals(status, response.statusCode(), response.body());
		return MAPPER.readTree(response.body());
	}

	/**
	 * Subscribes to an event stream; the subscription holds once this returns.
	 */
	protected static Iterator<String> openEvents(final String path) throws Exception {
		// next on the returned iterator blocks until the server sends a line, and the class
		// timeout bounds that wait.
		return CLIENT.send(HttpRequest.newBuilder(baseUri.resolve(path)).build(), BodyHandlers.ofLines()).body()
				.iterator();
	}

	/**
	 * Waits for the next event, checks its name and gives its data.
	 */
	protected static JsonNode nextEvent(final Iterator<String> events, final String name) throws Exception {
		// Reset on each call; if no event: line comes before the data, the name stays null and the
		// check below fails.
		String eventName = null;
		String line = events.next();
		// Skips blank separators and other fields up to the first data: line, so each event's data
		// must fit on one line; for example, event: messageSent followed by data:{...} gives
		// messageSent and that JSON.
		while (!line.startsWith("data:")) {
			if (line.startsWith("event:")) {
				eventName = line.substring("event:".length()).trim();
			}
			line = events.next();
		}
		assertEquals(name, eventName, line);
		return MAPPER.readTree(line.substring("data:".length()));
	}
}
