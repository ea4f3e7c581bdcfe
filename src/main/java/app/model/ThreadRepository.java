/*
 * Answers Prism4j's grammar lookup by language name. Every listed name gets the same six token
 * rules, built fresh on each call, and any other name gets null.
 */
package app.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import io.noties.prism4j.GrammarLocator;
import io.noties.prism4j.Prism4j;

import static io.noties.prism4j.Prism4j.pattern;
import static io.noties.prism4j.Prism4j.token;

/**
 * The Prism4j grammars for code blocks: one C-like grammar (comments, strings, keywords, numbers,
 * operators, punctuation) serves the languages the chat is asked about most.
 */
public final class ThreadRepository implements GrammarLocator {
    /**
     * Lookups are exact and case-sensitive, so "Java" or "JS" gets no grammar.
     */
    private static final Set<String> LANGUAGES = new HashSet<>(Arrays.asList(
            "clike", "c", "cpp", "csharp", "java", "kotlin", "javascript", "js", "typescript", "ts", "go",
            "swift", "dart", "php", "python", "py", "json", "css", "sql"));

    @Override
    public Prism4j.Grammar grammar(Prism4j prism4j, String language) {
        if (!LANGUAGES.contains(language)) return null;
        // Tokens are tried in order, so comments and strings claim their text before keywords,
        // numbers and operators; both are greedy. "#.*" also marks Python comments and C
        // preprocessor lines as comments. A string must close with its captured opening quote, and
        // line breaks end it. The keyword set is shared by all languages, so "def" is highlighted
        // in Java too. Numbers match forms such as 0x1F, 3.14, .5 and 1e-3, case-insensitively, so
        // 0XFF matches.
        return Prism4j.grammar(language,
                token("comment", pattern(Pattern.compile("//.*|#.*|/\\*[\\s\\S]*?\\*/"), false, true)),
                token("string", pattern(Pattern.compile("([\"'`])(?:\\\\.|(?!\\1)[^\\\\\\r\\n])*\\1"), false, true)),
                token("keyword", pattern(Pattern.compile("\\b(?:abstract|as|async|await|break|case|catch|class|const|continue|def|default|do|else|enum|export|extends|false|final|finally|for|from|fun|func|function|if|implements|import|in|interface|is|let|new|null|override|package|private|protected|public|return|select|static|struct|super|switch|this|throw|true|try|val|var|void|when|where|while|yield)\\b"))),
                token("number", pattern(Pattern.compile("\\b0x[\\da-f]+\\b|(?:\\b\\d+\\.?\\d*|\\B\\.\\d+)(?:e[+-]?\\d+)?", Pattern.CASE_INSENSITIVE))),
                token("operator", pattern(Pattern.compile("[-+*/%=!<>&|^~?:]+"))),
                token("punctuation", pattern(Pattern.compile("[{}\\[\\];(),.]"))));
    }

    @Override
    public Set<String> languages() {
        return LANGUAGES;
    }
}
