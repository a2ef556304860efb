/*
 * Converts between plist XML and Kotlin values, and wraps the bytes in GZIP. On reading, parse
 * feeds the text to readRootElement, which checks the document frame and calls readPlistValue.
 * readPlistValue recurses per element, with skipWhitespaceText dropping text between tags. It
 * yields an ArrayList for plist and array, a HashMap for dict, an Int for integer, and a String
 * for string, date and real. On writing, createDeletedPlist and write build the frame themselves
 * and add key/value pairs through writePlistEntry; gzip and ungzip wrap and unwrap the resulting
 * bytes.
 */
package unnamed

import android.util.Xml
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Serializable
import java.io.StringWriter
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlSerializer

/**
 * Reads and writes the plist files of Dropbox sync, and gzips them.
 */
class PlistUtils {

    /**
     * Expects a parser fresh from setInput, still on START_DOCUMENT. The document must hold
     * exactly one top element. A failed require throws IllegalArgumentException, which parse does
     * not catch.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun readRootElement(parser: XmlPullParser): Serializable {
        require(parser.eventType == XmlPullParser.START_DOCUMENT)
        val eventType: Int = parser.next()
        // Any first event other than a start tag is rejected, with a message naming an end tag,
        // text, or the raw event type.
        if (eventType != XmlPullParser.START_TAG) {
            if (eventType == XmlPullParser.END_TAG) {
                throw IllegalArgumentException("Incorrect end tag at start")
            } else if (eventType == XmlPullParser.TEXT) {
                throw IllegalArgumentException("Incorrect text tag at start")
            } else {
                throw IllegalArgumentException("Incorrect event " + parser.eventType)
            }
        }
        // readPlistValue returns with the parser on the top element's own end tag, so the very
        // next event must end the document.
        val parsed = readPlistValue(parser)
        require(parser.next() == XmlPullParser.END_DOCUMENT)
        return parsed
    }

    /**
     * Returns the list stored under "contents" in the first dict of the root when that entry
     * is a list; otherwise it returns the root list itself. A root that is not a list gives
     * null. XML and IO errors give an empty list. Bytes from createDeletedPlist come back as one map
     * per item, each holding globalId and modified.
     */
    fun parse(input: ByteArrayInputStream): List<*>? {
        // Starts as an empty list so that a caught XML or IO error falls straight through to the
        // return unchanged.
        var contentsList: List<*>? = emptyList<Any?>()
        val parser = Xml.newPullParser()
        var contents: List<*>? = null
        try {
            parser.setInput(InputStreamReader(input))
            val parsed = readRootElement(parser)
            // A plist or array root comes back as an ArrayList. A dict root comes back as a
            // HashMap, which is not a List, so the result becomes null.
            contentsList = if (parsed is List<*>) parsed else null
        } catch (e: XmlPullParserException) {
        } catch (e: IOException) {
        }
        if (contentsList != null) {
            // Only the first item is examined. For example, a plist whose only dict holds a
            // "contents" array of two item dicts returns those two maps. A first dict without that
            // key leaves the root list as the result.
            val contentsDict = contentsList.firstOrNull() as? Map<*, *>
            if (contentsDict != null) {
                if (contentsDict.containsKey("contents")) {
                    val value = contentsDict.get("contents")
                    if (value is List<*>) {
                        contents = value
                    }
                }
                if (contents != null) {
                    contentsList = contents
                }
            }
        }
        return contentsList
    }

    /**
     * Must be entered with the parser on an element's start tag, or on text just before it. It
     * returns with the parser on that element's matching end tag, so every caller steps on with
     * next(). The tag is matched case-insensitively.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun readPlistValue(parser: XmlPullParser): Serializable {
        skipWhitespaceText(parser)
        val tag = parser.name.lowercase(Locale.getDefault())
        if (tag == "plist") {
            // A plist element becomes a list of its children, which is why parse sees the root as
            // a list and looks at its first item.
            val parsed = ArrayList<Serializable>()
            parser.next()
            // Each child returns on its own end tag. next plus skipWhitespaceText then land either
            // on the following child or on plist's closing tag, which ends the loop.
            while (parser.eventType != XmlPullParser.END_TAG) {
                skipWhitespaceText(parser)
                if (parser.eventType != XmlPullParser.START_TAG) {
                    throw IllegalArgumentException("Incorrect tag for " + parser.eventType)
                }
                parsed.add(readPlistValue(parser))
                parser.next()
                skipWhitespaceText(parser)
            }
            require("plist" == parser.name)
            return parsed
        } else if (tag == "dict") {
            // Keys become map keys. A repeated key keeps the value read last, because HashMap.put
            // replaces the earlier one.
            val parsed = HashMap<String, Serializable>()
            parser.next()
            while (parser.eventType != XmlPullParser.END_TAG) {
                skipWhitespaceText(parser)
                if (parser.eventType != XmlPullParser.START_TAG) {
                    throw IllegalArgumentException("Incorrect tag for " + parser.eventType)
                }
                // Usually one next() here, which leaves the parser on the key's text.
                while (parser.next() != XmlPullParser.START_TAG
                    && "key" == parser.name
                ) {
                }
                val key: String = parser.text
                // The key element must close right after its text. The value element follows, with
                // any text between the two skipped.
                require(parser.next() == XmlPullParser.END_TAG && "key" == parser.name)
                parser.next()
                skipWhitespaceText(parser)
                // The recursive call leaves the parser on the value's end tag, and next moves past
                // it to the following key or to dict's closing tag.
                parsed.put(key, readPlistValue(parser))
                parser.next()
                skipWhitespaceText(parser)
            }
            require("dict" == parser.name)
            return parsed
        } else if (tag == "array") {
            val parsed = ArrayList<Serializable>()
            parser.next()
            // Text is skipped before the loop here, so an array that holds only whitespace yields
            // an empty list.
            skipWhitespaceText(parser)
            while (parser.eventType != XmlPullParser.END_TAG) {
                parsed.add(readPlistValue(parser))
                parser.next()
                skipWhitespaceText(parser)
            }
            require("array" == parser.name)
            return parsed
        } else if (tag == "string" || tag == "date" || tag == "real") {
            val tagName: String = parser.name
            val parsedVal: String
            // An element with no text, such as <string></string>, reaches its end tag on this
            // next() and therefore returns an empty string.
            if (parser.next() == XmlPullParser.TEXT) {
                parsedVal = parser.text
                require(parser.next() == XmlPullParser.END_TAG)
            } else {
                parsedVal = ""
            }
            require(tagName == parser.name)
            return parsedVal
        } else if (tag == "integer") {
            // An empty integer element fails here, because its end tag arrives where text is
            // required. For example, <integer>42</integer> returns the boxed Int 42.
            require(parser.next() == XmlPullParser.TEXT)
            // Non-numeric text or a value outside the Int range throws NumberFormatException.
            val parsedVal: Int = Integer.parseInt(parser.text)
            require(parser.next() == XmlPullParser.END_TAG && "integer" == parser.name)
            return parsedVal
        } else {
            // Any other element, such as true, false or data, is rejected with
            // IllegalArgumentException.
            throw IllegalArgumentException(parser.name + " cannot be parsed")
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun skipWhitespaceText(parser: XmlPullParser) {
        while (parser.eventType == XmlPullParser.TEXT) {
            parser.next()
        }
    }

    /**
     * The stream is closed before reading the bytes because the GZIP trailer is written on
     * close. A write failure returns an empty array, not null.
     */
    fun gzip(writeData: ByteArray): ByteArray {
        val outputStream = ByteArrayOutputStream()
        val gzipOutputStream: OutputStream = GZIPOutputStream(outputStream)
        try {
            gzipOutputStream.write(writeData)
        } catch (e: Exception) {
            return "".toByteArray()
        } finally {
            gzipOutputStream.close()
            // Closing a ByteArrayOutputStream has no effect, so its buffer stays readable for
            // toByteArray after the finally block.
            outputStream.close()
        }
        return outputStream.toByteArray()
    }

    /**
     * Any failure, including empty or non-GZIP input, returns null. Reading stops at the first
     * non-positive count, which covers end of stream.
     */
    fun ungzip(compressedData: ByteArray): ByteArray? {
        val inputStream = ByteArrayInputStream(compressedData)
        val outputStream = ByteArrayOutputStream()
        try {
            // A 32-byte buffer; larger data only takes more passes through the loop.
            val buffer = ByteArray(32)
            var len: Int
            // The constructor reads the GZIP header immediately, so empty or non-GZIP input fails
            // here and lands in the catch.
            val gzipInputStream = GZIPInputStream(inputStream)

            len = gzipInputStream.read(buffer)
            while (len > 0) {
                outputStream.write(buffer, 0, len)
                len = gzipInputStream.read(buffer)
            }
            gzipInputStream.close()
            // For any bytes x, ungzip(gzip(x)) returns bytes equal to x.
            return outputStream.toByteArray()
        } catch (e: Exception) {
            return null
        } finally {
            inputStream.close()
            outputStream.close()
        }
    }

    /**
     * Writes plist > dict > "contents" key > array, with one dict per item holding globalId
     * (string) and modified (date). This is the shape parse reads back. The text is
     * encoded with UTF-8, as the header declares.
     */
    @Throws(IOException::class)
    fun createDeletedPlist(deletedItems: List<DeletedItemDto>): ByteArray {
        val serializer = Xml.newSerializer()
        val writer = StringWriter() // output string buffer
        // Set serializer output and encoding
        serializer.setOutput(writer)
        // The declaration states UTF-8 and standalone="yes".
        serializer.startDocument("UTF-8", true)
        serializer.ignorableWhitespace("\n")

        serializer.startTag("", "plist")
        serializer.attribute("", "version", "1.0")
        serializer.ignorableWhitespace("\n")
        // Four spaces per level: item dicts sit at eight spaces, and their entries sit at sixteen
        // through tabCount = 3.
        val tabulation = "    "
        serializer.startTag("", "dict")

        serializer.ignorableWhitespace("\n$tabulation")
        serializer.startTag("", "key")
        serializer.text("contents")
        serializer.endTag("", "key")

        serializer.ignorableWhitespace("\n$tabulation")
        serializer.startTag("", "array")

        // An empty list still writes the "contents" key, followed by an empty array.
        deletedItems.forEach { deletedItem ->
            serializer.ignorableWhitespace("\n$tabulation$tabulation")
            serializer.startTag("", "dict")

            serializer.ignorableWhitespace("\n")
            // writePlistEntry leaves out empty values, so an item whose guid or dateDeleted is
            // empty gets no globalId or modified entry at all. For example, guid "a1" with an
            // empty dateDeleted yields a dict that holds only globalId.
            writePlistEntry(
                serializer,
                "globalId",
                "string",
                deletedItem.guid,
                tabCount = 3
            )

            writePlistEntry(
                serializer,
                "modified",
                "date",
                deletedItem.dateDeleted,
                tabCount = 3
            )

            // Each written entry ends with a newline, so the closing dict starts on its own line,
            // indented eight spaces.
            serializer.ignorableWhitespace("$tabulation$tabulation")
            serializer.endTag("", "dict")
        }

        serializer.ignorableWhitespace("\n$tabulation")
        serializer.endTag("", "array")
        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "dict")

        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "plist")
        serializer.ignorableWhitespace("\n")

        serializer.endDocument()
        return writer.toString().toByteArray()
    }

    /**
     * Writes the key element and then the value element under the given tag, the pair that
     * readPlistValue's dict branch reads back.
     */
    @Throws(IOException::class)
    fun writePlistEntry(
        serializer: XmlSerializer,
        key: String,
        tag: String,
        value: String,
        tabCount: Int = 1,
        writeIfEmpty: Boolean = false,
    ) = with(serializer) {
        // Empty values are left out entirely unless writeIfEmpty is set. Both the key line and the
        // value line are indented by tabCount + 1 levels of four spaces, so tabCount = 3 gives 16
        // spaces. A negative tabCount writes no indentation.
        if (value != "" || writeIfEmpty) {
            if (tabCount >= 0) {
                repeat(tabCount + 1) {
                    this.ignorableWhitespace("    ")
                }
            }
            this.startTag("", "key")
            this.text(key)
            this.endTag("", "key")
            this.ignorableWhitespace("\n")

            if (tabCount >= 0) {
                repeat(tabCount + 1) {
                    this.ignorableWhitespace("    ")
                }
            }
            this.startTag("", tag)
            // XmlSerializer.text escapes markup characters, so a value containing < or & is
            // written as escaped text.
            this.text(value)
            this.endTag("", tag)
            this.ignorableWhitespace("\n")
        }
    }

    /**
     * Writes a plist holding one dict, whose entries `block` adds with element(key, tag, value).
     */
    @Throws(IOException::class)
    fun write(block: XmlSerializer.() -> Unit): String {
        // Uses the same header and plist frame as createDeletedPlist, but the entries go straight
        // into a single top dict.
        val serializer = Xml.newSerializer()
        val writer = StringWriter()
        serializer.setOutput(writer)
        serializer.startDocument("UTF-8", true)
        serializer.ignorableWhitespace("\n")
        serializer.startTag("", "plist")
        serializer.attribute("", "version", "1.0")
        serializer.ignorableWhitespace("\n")
        serializer.startTag("", "dict")
        serializer.ignorableWhitespace("\n")
        // block runs between the dict tags. element is a member extension of PlistUtils, so block
        // can call it only where a PlistUtils instance is in scope as a receiver.
        serializer.block()
        serializer.endTag("", "dict")
        serializer.ignorableWhitespace("\n")
        serializer.endTag("", "plist")
        serializer.ignorableWhitespace("\n")
        serializer.endDocument()
        // Returns a String, not bytes as createDeletedPlist does, so the caller picks the
        // encoding.
        return writer.toString()
    }

    /**
     * Uses writePlistEntry's defaults: tabCount 1, which gives eight spaces, and empty values
     * skipped.
     */
    fun XmlSerializer.element(key: String, tag: String, value: String) = writePlistEntry(this, key, tag, value)
}
