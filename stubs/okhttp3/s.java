// Stand-in for OkHttp's FormBody under its obfuscated name, with its Builder (a_2); hands on to okhttp3.FormBody.
package okhttp3;

public final class s extends ab {

    private s(FormBody body) {
        super(body);
    }

    public static final class a_2 {

        private final FormBody.Builder builder = new FormBody.Builder();

        /** Adds the field name=value. */
        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public s a() {
            return new s(builder.build());
        }
    }
}
