package cn.solrelin.entertainment.name.activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.rules.ExternalResource;

/** Runs stubs/NameServer.java, the name server's stand-in, for each test. */
class NameServerStub extends ExternalResource {
	private Process server;

	@Override
	protected void before() throws Exception {
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/NameServer.java")
				.redirectErrorStream(true).start();
		// it prints a line once it listens
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
	}

	@Override
	protected void after() {
		stop();
	}

	void stop() {
		server.destroy();
		try {
			server.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
