package strat.domo.domodule.server;

import java.net.URI;

import net.engio.mbassy.bus.MBassador;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.hk2.api.ServiceLocatorFactory;
import org.glassfish.hk2.api.TypeLiteral;
import org.glassfish.hk2.utilities.ServiceLocatorUtilities;
import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;

import strat.domo.domodule.api.manager.DiscoveryManager;
import strat.domo.domodule.api.manager.DomoduleManager;
import strat.domo.domodule.api.protocol.ProtocolMessageFactoryManager;
import strat.domo.domodule.api.protocol.command.CommandSetDefinitionManager;

/**
 * Starts the DoMoDule server.
 *
 */
public final class DomoduleServer {

	private static final String DEFAULT_BASE_URI = "http://localhost:8080/";

	private DomoduleServer() {
	}

	/**
	 * The base URI is the first argument, else the default one. Serves until the process is ended.
	 */
	public static void main(final String[] args) throws InterruptedException {
		startServer(URI.create(args.length > 0 ? args[0] : DEFAULT_BASE_URI), new MBassador<Object>());

		Thread.currentThread().join();
	}

	/**
	 * Creates the API's managers on the given bus, binds them for the resources and starts the
	 * server at the base URI.
	 */
	public static HttpServer startServer(final URI baseUri, final MBassador<Object> eventBus) {
		final DomoduleManager domoduleManager = new DomoduleManager(eventBus);
		final DiscoveryManager discoveryManager = new DiscoveryManager(eventBus, domoduleManager);
		final CommandSetDefinitionManager commandSetManager = new CommandSetDefinitionManager();
		final ProtocolMessageFactoryManager protocolManager = new ProtocolMessageFactoryManager(commandSetManager);

		// A locator of its own: one named by default would be shared with any other server of the JVM.
		final ServiceLocator serviceLocator = ServiceLocatorFactory.getInstance().create(null);
		ServiceLocatorUtilities.bind(serviceLocator, new AbstractBinder() {

			@Override
			protected void configure() {
				bind(eventBus).to(new TypeLiteral<MBassador<Object>>() {
				});
				bind(domoduleManager).to(DomoduleManager.class);
				bind(discoveryManager).to(DiscoveryManager.class);
				bind(commandSetManager).to(CommandSetDefinitionManager.class);
				bind(protocolManager).to(ProtocolMessageFactoryManager.class);
			}
		});

		return GrizzlyHttpServerFactory.createHttpServer(baseUri, new DomoduleJerseyResourceConfig(serviceLocator),
				serviceLocator);
	}

}
