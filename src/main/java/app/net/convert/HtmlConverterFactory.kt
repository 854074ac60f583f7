/*
 * Turns HTML response bodies into plain text for Retrofit. The factory hands out a converter for
 * String or List return types. That converter parses the body as UTF-8 with Jsoup and walks the
 * body element to build the text. Block and br elements become line breaks, and text is
 * whitespace-normalised unless a pre-like ancestor or CDATA keeps it. Tag names that are not
 * simple are written into the text. The parse is timed between begin and end calls sharing one
 * key, and any failure yields null.
 */
package app.net.convert

import com.lanlatra.basic.util.TimeMonitor
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.jsoup.Jsoup
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeTraversor
import org.jsoup.select.NodeVisitor
import retrofit2.Converter
import retrofit2.Retrofit

class HtmlConverterFactory : Converter.Factory() {

    /**
     * Returning null for any other type lets Retrofit ask the next converter factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (type is Class<*> && String::class.java.isAssignableFrom(type) ) {
            return HtmlResponseConverter<String>(false)
        }
        // This is checked against the raw type, so List<String> or ArrayList<String> both match;
        // the resulting list always holds one string, the text of the body.
        if (List::class.java.isAssignableFrom(getRawType(type))) {
            return HtmlResponseConverter<List<String>>(true)
        }
        return null
    }

    class HtmlResponseConverter<T> constructor(private val asList: Boolean) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? {
            // runCatching turns a parse error or a failed cast into a null result instead of an
            // exception.
            return runCatching {
                TimeMonitor.getInstance().beginMonitor("xsoupParse", "解析章节数据")
                val element: List<Element> = listOf(Jsoup.parse(value.byteStream(), "utf-8", "").body())
                if (asList) {
                    val list = ArrayList<String>()
                    for (ele in element) {
                        list.add(extractText(ele))
                    }
                    TimeMonitor.getInstance().endMonitor("xsoupParse")
                    list as T
                } else {
                    if (element.isNotEmpty()) {
                        TimeMonitor.getInstance().endMonitor("xsoupParse")
                        extractText(element[0]) as T
                    } else {
                        return null
                    }
                }
            }.getOrNull()
        }

        /**
         * True for names under 15 characters made only of ASCII letters and digits with no leading
         * digit: "h1" passes, while "1a" and "my-tag" fail.
         */
        private fun isSimpleTag(element: Element): Boolean {
            val tagName: String = element.tagName()
            if (tagName.length < 15) {
                // 简单标签
                for  ((index, ch) in tagName.withIndex()) {
                    if ((ch in 'a'..'z') || (ch in 'A'..'Z') || (ch in '0'..'9' && index != 0)) {

                    } else {
                        return false
                    }
                }
                return true
            }
            return false
        }

        private fun extractText(element: Element): String {
            val accum = StringUtil.borrowBuilder()
            NodeTraversor.traverse(object : NodeVisitor {
                override fun head(node: Node, depth: Int) {
                    if (node is TextNode) {
                        appendTextNode(accum, node)
                    } else if (node is Element) {
                        if (isSimpleTag(node)) {
                            // A break is added only when text already precedes and the last
                            // character is not already a break, so nested blocks give a single
                            // newline.
                            if (accum.isNotEmpty() && (node.isBlock || node.tagName() == "br")) {
                                if (!endsWithLineBreak(accum)) accum.append('\n')
                            }
                        } else {
                            // Names that are not simple are written out as text, with each =""
                            // turned into a line break: a name a=""b gives "a" and "b" on separate
                            // lines.
                            accum.append(
                                node.tagName()
                                    .split("=\"\"").joinToString(separator = "\n")
                            )
                        }
                    }
                }

                override fun tail(node: Node, depth: Int) {
                    if (node is Element) {
                        // A block followed directly by text gets a space so the words do not run
                        // together, unless a line break already separates them.
                        if (node.isBlock && node.nextSibling() is TextNode) {
                            if (!endsWithLineBreak(accum)) accum.append(' ')
                        }
                    }
                }

            }, element)
            // Releasing hands the pooled builder back to jsoup, so accum must not be used after
            // this; trim drops leading and trailing spaces and control characters.
            return StringUtil.releaseBuilder(accum).trim { it <= ' ' }
        }

        private fun appendTextNode(builder: StringBuilder, textNode: TextNode) {
            val text: String = textNode.wholeText
            if (preserveWhitespace(textNode.parentNode()) || textNode is CDataNode) {
                builder.append(text)
            } else {
                // The last flag strips leading whitespace when the text starts a new line.
                StringUtil.appendNormalisedWhitespace(builder, text, endsWithLineBreak(builder))
            }
        }
    }

    companion object {
        // jsoup's Element.preserveWhitespace(Node) is package-private: a <pre>-like tag up to 6 levels up keeps the text as is
        private fun preserveWhitespace(node: Node?): Boolean {
            var element = node as? Element
            var depth = 0
            // The walk starts at the text's parent, so that parent is the first of the six levels
            // checked.
            while (element != null && depth < 6) {
                if (element.tag().preserveWhitespace()) return true
                element = element.parent()
                depth++
            }
            return false
        }

        private fun endsWithLineBreak(builder: StringBuilder): Boolean {
            return builder.isNotEmpty() && builder.last() == '\n'
        }
    }

}
