package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * The "q" search string of Google Drive API v3 files.list, for DriveServer (the stand-in for Drive):
 * terms joined by and / or / not and parentheses, where a term is "'id' in parents" or a field
 * (name, mimeType, trashed, createdTime, modifiedTime) compared with =, !=, <, <=, >, >= or
 * contains to a 'quoted string' (\' and \\ escaped) or true / false; times compare as text. A query
 * it cannot read throws IllegalArgumentException.
 */
final class DriveQuery {
    private final List<String> tokens = new ArrayList<>();
    private int next;

    private DriveQuery(String q) {
        for (int i = 0; i < q.length(); ) {
            char c = q.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                // a string token is kept as ' and its unescaped value
                StringBuilder value = new StringBuilder("'");
                for (i++; i < q.length() && q.charAt(i) != '\''; i++) {
                    value.append(q.charAt(i) == '\\' && i + 1 < q.length() ? q.charAt(++i) : q.charAt(i));
                }
                if (i++ >= q.length()) {
                    throw new IllegalArgumentException("Unclosed string in " + q);
                }
                tokens.add(value.toString());
            } else if (c == '(' || c == ')') {
                tokens.add(String.valueOf(c));
                i++;
            } else if ("=!<>".indexOf(c) >= 0) {
                int end = i + 1 < q.length() && q.charAt(i + 1) == '=' ? i + 2 : i + 1;
                tokens.add(q.substring(i, end));
                i = end;
            } else {
                int start = i;
                while (i < q.length() && !Character.isWhitespace(q.charAt(i)) && "()'=!<>".indexOf(q.charAt(i)) < 0) {
                    i++;
                }
                tokens.add(q.substring(start, i));
            }
        }
    }

    /** The test a file's metadata (as DriveServer keeps it) must pass; a blank q passes all. */
    static Predicate<JsonObject> parse(String q) {
        DriveQuery query = new DriveQuery(q == null ? "" : q);
        if (query.tokens.isEmpty()) {
            return file -> true;
        }
        Predicate<JsonObject> test = query.or();
        if (query.next < query.tokens.size()) {
            throw new IllegalArgumentException("Unexpected " + query.tokens.get(query.next) + " in " + q);
        }
        return test;
    }

    private String take() {
        if (next >= tokens.size()) {
            throw new IllegalArgumentException("Incomplete query");
        }
        return tokens.get(next++);
    }

    private boolean takeWord(String word) {
        if (next < tokens.size() && tokens.get(next).equalsIgnoreCase(word)) {
            next++;
            return true;
        }
        return false;
    }

    private Predicate<JsonObject> or() {
        Predicate<JsonObject> test = and();
        while (takeWord("or")) {
            test = test.or(and());
        }
        return test;
    }

    private Predicate<JsonObject> and() {
        Predicate<JsonObject> test = not();
        while (takeWord("and")) {
            test = test.and(not());
        }
        return test;
    }

    private Predicate<JsonObject> not() {
        if (takeWord("not")) {
            return not().negate();
        }
        if (takeWord("(")) {
            Predicate<JsonObject> test = or();
            if (!takeWord(")")) {
                throw new IllegalArgumentException("Missing )");
            }
            return test;
        }
        return term();
    }

    private Predicate<JsonObject> term() {
        String left = take();
        if (left.startsWith("'")) {
            String value = left.substring(1);
            if (!takeWord("in") || !take().equals("parents")) {
                throw new IllegalArgumentException("Expected 'value' in parents");
            }
            return file -> file.has("parents") && file.getAsJsonArray("parents").contains(new JsonPrimitive(value));
        }
        String field = left;
        // Drive's search also knows terms such as fullText and starred. Here any field outside
        // this list throws, which DriveServer answers with 400.
        if (!field.matches("name|mimeType|trashed|createdTime|modifiedTime")) {
            throw new IllegalArgumentException("Unsupported field " + field);
        }
        String operator = take();
        String right = take();
        String value = right.startsWith("'") ? right.substring(1) : right;
        if (operator.equalsIgnoreCase("contains")) {
            return file -> text(file, field).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        }
        // Every field takes every operator here, and times compare as text. A stored time ending
        // ":00.000Z" is less than the same time written ":00Z" in the query, since '.' sorts
        // before 'Z'. Drive reads both as RFC 3339 times and finds them equal, and it allows only
        // = and != on trashed.
        switch (operator) {
            case "=":
                return file -> text(file, field).equals(value);
            case "!=":
                return file -> !text(file, field).equals(value);
            case "<":
                return file -> text(file, field).compareTo(value) < 0;
            case "<=":
                return file -> text(file, field).compareTo(value) <= 0;
            case ">":
                return file -> text(file, field).compareTo(value) > 0;
            case ">=":
                return file -> text(file, field).compareTo(value) >= 0;
            default:
                throw new IllegalArgumentException("Unsupported operator " + operator);
        }
    }

    /** The field's value as text (true / false for trashed), "" when missing. */
    private static String text(JsonObject file, String field) {
        JsonElement value = file.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
