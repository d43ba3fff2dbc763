package butterfly.api.community.search.kotlin

/**
 * SearchSource of the server's schema. Each constant carries its number on the wire, which the RPC layer
 * sends and reads.
 */
enum class SearchSource(val value: Int) {
    Unknown(0),
    KeyboardInput(1),
    MoreIdea(2),
    SearchHistory(3),
    SuggestWords(4),
    TabSwitch(5);
}
