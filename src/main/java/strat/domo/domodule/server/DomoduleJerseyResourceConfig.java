/*
 * Configures the Jersey application: it scans every resource class in the package of
 * DomoduleResources and enables Jackson so DTOs are read and written as JSON.
 */
package strat.domo.domodule.server;

import javax.inject.Inject;

import org.glassfish.hk2.api.ServiceLocator;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;

import strat.domo.domodule.server.rest.DomoduleResources;

/**
 * Jersey resources configuration for DoMoDule server.
 *
 */
public class DomoduleJerseyResourceConfig extends ResourceConfig {

	@Inject
	public DomoduleJerseyResourceConfig(final ServiceLocator serviceLocator) {
		packages(DomoduleResources.class.getPackage().getName());

		register(JacksonFeature.class);
	}

}
