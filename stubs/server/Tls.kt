// The server replacement's (AppServer) certificate for https, made for this machine (127.0.0.1, localhost) with the
// JDK's keytool: the keystore that butterfly.server.keystore names (the test runs' own, made by the build), else
// DATA/server.p12, made on the first start. Unless the JVM has a trust store set, it becomes the JVM's trust store, as
// a device trusts a test server's authority.
package server

import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object Tls {
    const val PASSWORD = "changeit"

    /** The keystore, made when missing; trusted as the JVM's trust store unless one is set. */
    fun keyStore(dataDir: File): File {
        val file = File(System.getProperty("butterfly.server.keystore")?.takeIf { it.isNotBlank() } ?: File(dataDir, "server.p12").path)
        if (!file.exists()) {
            file.absoluteFile.parentFile.mkdirs()
            val made = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keystore", file.path,
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "3650").inheritIO().start().waitFor()
            check(made == 0) { "keytool failed ($made)" }
        }
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }
        return file
    }

    /** TLS with the keystore's key, from the providers installed now (the host may put its own first after the start). */
    fun context(dataDir: File): SSLContext {
        val file = keyStore(dataDir)
        val keys = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, PASSWORD.toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }
}
