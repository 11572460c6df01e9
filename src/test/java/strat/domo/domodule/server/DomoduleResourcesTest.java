/*
 * Runs discovery over the domodules file and checks the listing and the domodule event stream. A
 * first discovery registers three domodules. A second one updates the domodule whose version
 * changed, leaves the unchanged one silent and unregisters the one that is gone. A missing file
 * answers 500 with the exception.
 */
package strat.domo.domodule.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

class DomoduleResourcesTest extends AbstractServerTest {

	/**
	 * Lines starting with # are dropped by discovery, so this header never becomes a domodule.
	 */
	private static final String HEADER = "# id;name;description;model;firmwareId;firmwareName;firmwareVersion;metadata\n";

	private static final String LAMP = "0a01;lamp;Kitchen lamp;DML-1;01;light;1.2.0;room=kitchen\n";

	@Test
	void discoveryRegistersUpdatesAndUnregistersWhatAnswers() throws Exception {
		// 0AFF is written in uppercase to show that it is listed as 0aff: the id is decoded to
		// bytes and shown as lowercase hex.
		Files.writeString(domodulesFile, HEADER + LAMP + "0AFF;shutter;Living shutter;DMS-2;a0;shutter;2.0.1;room=living\n"
				+ "0b02;hall;Hall lamp;DML-1;01;light;1.1.0;room=hall\n");
		final Iterator<String> events = openEvents("domodules/events");

		assertTrue(get("domodules/discover", 200).get("error").isNull());

		assertEquals(Set.of("0a01", "0aff", "0b02"), ids(get("domodules/list", 200).get("domodules")));
		// Registered events come in file order because the manager walks the answers in their
		// order.
		assertEquals("0a01", nextEvent(events, "domoduleRegistered").at("/domodule/id").asText());
		assertEquals(MAPPER.readTree("{\"id\":\"0aff\",\"name\":\"shutter\",\"description\":\"Living shutter\","
				+ "\"model\":\"DMS-2\",\"firmwareId\":\"a0\",\"firmwareName\":\"shutter\",\"firmwareVersion\":\"2.0.1\","
				+ "\"metadata\":\"room=living\"}"), nextEvent(events, "domoduleRegistered").get("domodule"));
		assertEquals("0b02", nextEvent(events, "domoduleRegistered").at("/domodule/id").asText());

		// The unchanged lamp publishes nothing, so the first event is the shutter's update.
		Files.writeString(domodulesFile, HEADER + LAMP + "0aff;shutter;Living shutter;DMS-2;a0;shutter;2.1.0;room=living\n");
		get("domodules/discover", 200);

		// The manager publishes updates while walking the answers and unregistrations only
		// afterwards, so domoduleUpdated comes before domoduleUnregistered.
		assertEquals("2.1.0", nextEvent(events, "domoduleUpdated").at("/domodule/firmwareVersion").asText());
		assertEquals("0b02", nextEvent(events, "domoduleUnregistered").at("/domodule/id").asText());
		assertEquals(Set.of("0a01", "0aff"), ids(get("domodules/list", 200).get("domodules")));
	}

	@Test
	void unreadableNetworkAnswersTheError() throws Exception {
		// The other test's Files.writeString creates the file again, so the order of these two
		// tests does not matter.
		Files.deleteIfExists(domodulesFile);

		final JsonNode error = get("domodules/discover", 500).get("error");

		// The full class name is expected here and the message is the file's path, both taken from
		// the read failure.
		assertEquals("java.nio.file.NoSuchFileException", error.get("type").asText());
		assertEquals(domodulesFile.toString(), error.get("message").asText());
	}

	/**
	 * Ids as a sorted set, so the listing's order is not compared.
	 */
	private static Set<String> ids(final JsonNode domodules) {
		final Set<String> ids = new TreeSet<>();
		domodules.forEach(domodule -> ids.add(domodule.get("id").asText()));
		return ids;
	}
}
