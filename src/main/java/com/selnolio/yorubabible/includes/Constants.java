package com.selnolio.yorubabible.includes;

/**
 * The lower-case forms of each letter that Yoruba text writes with tone marks (grave, acute,
 * macron, caron, circumflex) or an under-dot, both precomposed and with combining marks
 * (U+0300 grave, U+0301 acute, U+0304 macron, U+0323 dot below). StringUtil.parseYoruba replaces
 * them in array order, so a longer sequence stands before any sequence that it starts with.
 */
public class Constants {
    public static final String[] alphabetA = {"a\u0300", "a\u0301", "a\u0304",
            "à", "á", "â", "ā", "ǎ"};

    public static final String[] alphabetE = {"ẹ\u0300", "ẹ\u0301", "ẹ\u0304",
            "e\u0323\u0300", "e\u0323\u0301", "e\u0323\u0304", "e\u0323", "e\u0300", "e\u0301", "e\u0304",
            "ẹ", "è", "é", "ê", "ē", "ě"};

    public static final String[] alphabetI = {"i\u0300", "i\u0301", "i\u0304",
            "ì", "í", "î", "ī", "ǐ"};

    public static final String[] alphabetO = {"ọ\u0300", "ọ\u0301", "ọ\u0304",
            "o\u0323\u0300", "o\u0323\u0301", "o\u0323\u0304", "o\u0323", "o\u0300", "o\u0301", "o\u0304",
            "ọ", "ò", "ó", "ô", "ō", "ǒ"};

    public static final String[] alphabetU = {"u\u0300", "u\u0301", "u\u0304",
            "ù", "ú", "û", "ū", "ǔ"};

    public static final String[] alphabetS = {"s\u0323", "ṣ"};
}
