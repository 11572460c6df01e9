/*
 * Exercises sending commands and the control event stream. Before each test the file lists two
 * domodules and a discovery registers them, so commands can address 0a01 and 0a02. Valid sends
 * stream a messageSent and then a messageReceived per domodule. Faulty ones get a 400 with the
 * exception's class and message. Messages published straight on the bus must be streamed even when
 * they do not parse.
 */
package strat.domo.domodule.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

import strat.domo.domodule.api.domodule.DomoduleId;
import strat.domo.domodule.api.impl.event.DomoduleMessageReceivedEvent;
import strat.domo.domodule.api.message.DomoduleMessage;

class ControlResourcesTest extends AbstractServerTest {

	/**
	 * The move command of set 160 (0xA0) sent to both domodules, with position 0A1f and speed 05;
	 * hex is accepted in mixed case and travels as bytes.
	 */
	private static final String MOVE = "{\"domoduleIds\":[\"0a01\",\"0a02\"],\"commandSetId\":160,\"commandId\":1,"
			+ "\"parameters\":[{\"id\":1,\"value\":\"0A1f\"},{\"id\":2,\"value\":\"05\"}]}";

	@BeforeEach
	void discoverDomodules() throws Exception {
		// Each line has seven semicolons, which gives the eight fields the Domodule constructor
		// reads, because split with -1 keeps trailing empty fields.
		Files.writeString(domodulesFile, "0a01;lamp;;;;;;\n0a02;shutter;;;;;;\n");
		get("domodules/discover", 200);
	}

	@Test
	void sendsTheCommandToEachDomoduleAndStreamsItsMessages() throws Exception {
		// Opened before sending so the send's events are not missed; openEvents returns only once
		// the subscription holds.
		final Iterator<String> events = openEvents("control/events");

		assertTrue(post("control/command/send", MOVE, 200).get("error").isNull());

		// Each domodule's messageSent comes before its answer; the domodules come in any order.
		final Set<String> messages = new TreeSet<>();
		// Two rounds, one per domodule, each a sent message followed by its echoed answer.
		for (int i = 0; i < 2; i++) {
			final JsonNode sent = nextEvent(events, "messageSent");
			final JsonNode received = nextEvent(events, "messageReceived");
			messages.add(sent.get("dstDomoduleId").asText() + " " + sent.get("message").asText());
			messages.add(received.get("srcDomoduleId").asText() + " " + received.get("message").asText());
		}
		// Payload traced through sendCommand: a0 is the set, 01 the command, 01 02 0a1f is
		// position (id, length 2, bytes) and 02 01 05 is speed. The uppercase 0A is written back
		// in lowercase, and the answer carries the same payload shown in its parsed form.
		assertEquals(new TreeSet<>(Set.of("0a01 protocol 01 from 00 to 0a01: a00101020a1f020105",
				"0a02 protocol 01 from 00 to 0a02: a00101020a1f020105", "0a01 shutter.move(position=0a1f, speed=05)",
				"0a02 shutter.move(position=0a1f, speed=05)")), messages);
	}

	@Test
	void faultyCommandsAnswerTheErrorAndSendNothing() throws Exception {
		final Iterator<String> events = openEvents("control/events");

		// Each case changes one part of MOVE: the set id, the command id, the second parameter's
		// id, and a value that is not valid hex.
		assertRejected(MOVE.replace("160", "161"), "UnknownCommandSetException", "CommandSet with id 161 not found.");
		assertRejected(MOVE.replace("\"commandId\":1", "\"commandId\":9"), "UnknownCommandException",
				"Command with id 9 not found.");
		assertRejected(MOVE.replace("\"id\":2", "\"id\":3"), "UnknownParameterException",
				"Parameter with id 3 not found.");
		assertRejected(MOVE.replace("05", "0g"), "DecoderException", "Illegal hexadecimal character g at index 1");

		// The first message on the stream is the next valid command's.
		post("control/command/send", "{\"domoduleIds\":[\"0a01\"],\"commandSetId\":160,\"commandId\":2}", 200);
		assertEquals("protocol 01 from 00 to 0a01: a002", nextEvent(events, "messageSent").get("message").asText());
	}

	@Test
	void receivedMessagesThatDoNotParseAreStreamedRaw() throws Exception {
		final Iterator<String> events = openEvents("control/events");
		// Published as answers from 0a01 to the server id 0, the same ids that sendCommand uses in
		// the other direction.
		final DomoduleId source = new DomoduleId(new byte[] { 0x0a, 0x01 });
		final DomoduleId server = new DomoduleId(new byte[] { 0 });

		// An unknown protocol, an unknown parameter, and a parameter cut short.
		for (final DomoduleMessage message : new DomoduleMessage[] {
				new DomoduleMessage((byte) 0x02, source, server, new byte[] { 0x01, 0x01 }),
				new DomoduleMessage((byte) 0x01, source, server, new byte[] { (byte) 0xa0, 0x02, 0x01, 0x00 }),
				new DomoduleMessage((byte) 0x01, source, server, new byte[] { (byte) 0xa0, 0x01, 0x01, 0x02, 0x0a }) }) {
			// The second message is stop (02) carrying parameter 1 with length 0, and the third is
			// move whose parameter 1 claims length 2 but has one byte; each is expected as the
			// message's own toString.
			eventBus.publish(new DomoduleMessageReceivedEvent(message));

			final JsonNode received = nextEvent(events, "messageReceived");
			assertEquals("0a01", received.get("srcDomoduleId").asText());
			assertEquals(message.toString(), received.get("message").asText());
		}
	}

	/**
	 * The type is matched by suffix after a dot so that the exception's package does not matter;
	 * post has already asserted the 400.
	 */
	private static void assertRejected(final String command, final String type, final String message)
			throws Exception {
		final JsonNode error = post("control/command/send", command, 400).get("error");
		assertTrue(error.get("type").asText().endsWith("." + type), error.toString());
		assertEquals(message, error.get("message").asText());
	}
}
