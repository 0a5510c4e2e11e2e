package app.util.text.builder;

public class StringBuilders {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
