/*
 * Fetches a markdown file for ComparisonActivity, strips an optional front matter block, splits
 * the body into sections at "## " headings and wires them into the activity's spinner and buttons.
 * The file name is mapped from its "_free" or "__free" form to the plain ".md" name, then the
 * Result from downloadFile decides the path. On success the front matter is split off first, then
 * the UI work runs on the main dispatcher, where the section list is stored before the first
 * section is shown. On failure the progress view is hidden and an error dialog appears.
 */
package app.listeners

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import app.base.downloadFile
import app.model.MarkdownWithYaml
import info.belnolor.passwordgenerator.R
import info.belnolor.passwordgenerator.view.activities.ComparisonActivity
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** How ComparisonActivity starts the fetch: in its lifecycle scope. */
fun ComparisonActivity.launchFetchContent(fileName: String) = lifecycleScope.launch { fetchContent(fileName) }

suspend fun ComparisonActivity.fetchContent(fileName: String) {
    // The double-underscore suffix is replaced first: "intro__free.md" becomes "intro.md", whereas
    // replacing "_free.md" first would leave "intro_.md".
    val ff = fileName.replace("__free.md", ".md").replace("_free.md", ".md")
    downloadFile(ff, false).onSuccess { content ->
        binding.spinner.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.bottomScroll.visibility = View.VISIBLE

        var markdownContent = ""
        markdownContent = content.replace("Thanks for watching.", "")
        // Split off a front matter block enclosed by "---" lines, if there is one
        val parser = if (markdownContent.isBlank()) {
            MarkdownWithYaml(null, markdownContent, false)
        } else if (markdownContent.trimStart().startsWith("---")) {
            val lines = markdownContent.lines()
            var start = -1
            var end = -1
            for (i in lines.indices) {
                if (lines[i].trim() == "---") {
                    if (start == -1) {
                        start = i
                    } else {
                        end = i
                        break
                    }
                }
            }
            // Requiring end > start + 1 rejects an empty block such as two adjacent "---" lines,
            // so the whole text stays the body with no yaml.
            if (start != -1 && end != -1 && end > start + 1) {
                val yaml = lines.subList(start + 1, end).joinToString("\n")
                val body = (if (end + 1 < lines.size) lines.subList(end + 1, lines.size) else emptyList())
                    .joinToString("\n")
                    .trimStart()
                MarkdownWithYaml(yaml, body, true)
            } else {
                MarkdownWithYaml(null, markdownContent, false)
            }
        } else {
            MarkdownWithYaml(null, markdownContent, false)
        }
        markdownContent = parser.markdownContent
        withContext(Dispatchers.Main) {
            if (binding.progress.c()) binding.progress.d()
            binding.progress.visibility = View.GONE
            // Split the markdown into sections at each "## " heading
            val sectionList = ArrayList<ComparisonActivity.Section>()
            val matcher = Pattern.compile("^##\\s+(.+)\$", Pattern.MULTILINE).matcher(markdownContent)
            val headings = ArrayList<Pair<Int, String>>()
            while (matcher.find()) {
                headings.add(Pair(matcher.start(), matcher.group(1)?.trim() ?: ""))
            }
            // An Introduction section holds text before the first heading, or the whole text when
            // there is no heading; for "Hi\n## A\nx" the intro is "Hi" and section A is "## A\nx",
            // since each section keeps its own heading line.
            if (headings.isEmpty() || headings[0].first > 0) {
                val intro = if (headings.isEmpty()) {
                    markdownContent
                } else {
                    markdownContent.substring(0, headings[0].first).trim()
                }
                sectionList.add(ComparisonActivity.Section("Introduction", intro))
            }
            for (i in 0 until headings.size) {
                val sectionStart = headings[i].first
                // The last section runs to the end of the text.
                val sectionEnd = if (i < headings.size - 1) headings[i + 1].first else markdownContent.length
                val title = headings[i].second
                val text = markdownContent.substring(sectionStart, sectionEnd).trim()
                sectionList.add(ComparisonActivity.Section(title, text))
            }
            sections = sectionList
            binding.spinner.adapter =
                ArrayAdapter(
                    this@fetchContent,
                    android.R.layout.simple_spinner_item,
                    sectionList.map { it.title },
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            binding.spinner.onItemSelectedListener = ComparisonItemSelectedListener(this@fetchContent)
            binding.secondButton.setOnClickListener(SectionClickListener(this@fetchContent, 1))
            binding.firstButton.setOnClickListener(ContentClickListener(this@fetchContent, 1))
            showSection(0)
        }
    }
        .onFailure {
            withContext(Dispatchers.Main) {
                if (binding.progress.c()) binding.progress.d()
                binding.progress.visibility = View.GONE
                showMessageDialog(
                    getString(R.string.whoops),
                    getString(R.string.unable_to_fetch),
                )
            }
        }
}
