// The server replacement's AIGC routes (AppServer): creation, quota, publishing, uploads, settings, feedback, abtest.
package server

fun registerAigcRoutes(server: AppServer) {
}
