// The server replacement's account routes (AppServer): send a code, sign in with it, log out.
package server

fun registerAccountRoutes(server: AppServer) {
}
