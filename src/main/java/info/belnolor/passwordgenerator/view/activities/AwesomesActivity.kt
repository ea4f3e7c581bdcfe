/*
 * Loads a list of links or file groups from the source URL given in the launching intent and shows
 * it as a searchable, category-filtered list split into pages. onCreate wires the views and starts
 * loadTechTerms. That fetches text on the IO dispatcher through fetchTerms, from cache or
 * download, and parses it with parseTerms into allTerms and a set of categories. filterTerms
 * narrows allTerms into filteredTerms, and updatePagination copies one page into pageTerms, which
 * TermsAdapter reads directly. termsAdapter must exist before filterTerms or updatePagination
 * runs, since both end by notifying it.
 */
package info.belnolor.passwordgenerator.view.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import info.belnolor.passwordgenerator.R
import app.databinding.ActivityAwesomesBinding
import app.databinding.ItemAwesomeBinding
import app.base.BaseActivity
import app.chat.InterstitialAdManager
import app.chat.AppUtils
import app.util.ActivityUtils
import app.base.downloadFile
import app.base.getFromPaperString
import app.listeners.AwesomesSearchWatcher
import app.listeners.CategoryCheckListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Holds three lists that feed each other in one direction: allTerms, then filteredTerms, then
 * pageTerms. Each list is rebuilt from the one before it.
 */
class AwesomesActivity : BaseActivity() {

    /**
     * Built by hand in onCreate rather than by inflate, so every view listed there must exist in
     * the layout.
     */
    lateinit var binding: ActivityAwesomesBinding

    private lateinit var termsAdapter: TermsAdapter

    /**
     * Every parsed entry from the last successful load; it is replaced, not appended, on each
     * refresh.
     */
    private val allTerms = ArrayList<Awesome>()

    /**
     * Entries of allTerms that match the current search text and category, in allTerms order.
     */
    private val filteredTerms = ArrayList<Awesome>()
    /**
     * The slice of filteredTerms for currentPage; the adapter keeps this same list object, so it
     * is cleared and refilled, never reassigned.
     */
    private val pageTerms = ArrayList<Awesome>()

    /**
     * "All" turns the category test in filterTerms off; any other value must equal an entry's
     * category exactly.
     */
    @JvmField var selectedCategory = "All"

    /**
     * Taken from the first intent extra; its file name also decides cache use, shuffling, failure
     * handling and the share text.
     */
    @JvmField var sourceUrl = ""

    private var screenTitle = "Awesomes"

    /**
     * A LinkedHashSet, so chips keep insertion order with "All" first and duplicate categories
     * collapse into one chip.
     */
    private val categories = mutableSetOf<String>()

    /**
     * currentPage is 1-based and clamped by updatePagination to 1..totalPages; totalPages is never
     * below 1.
     */
    @JvmField var currentPage = 1
    @JvmField var totalPages = 1
    private val pageSize = 10

    /**
     * Returns parsed entries, throws the load error for most sources, and returns an empty list
     * only for the app list after closing the screen.
     */
    private suspend fun fetchTerms(
        forceDownload: Boolean
    ): List<Awesome> {
        // "__free." is replaced before "_free.", so "list__free.md" becomes "list.md" rather than
        // "list_.md".
        val cleanUrl = sourceUrl
            .replace("__free.", ".")
            .replace("_free.", ".")

        // A forced load, such as a swipe refresh, skips the cache entirely.
        val result = if (forceDownload) {
            downloadFile(cleanUrl, true)
        } else {
            val cached = getFromPaperString(cleanUrl)
            if (cached.isSuccess) {
                val terms = parseTerms(cached.getOrThrow(), cleanUrl)
                // A cached copy that parses to nothing falls through to a fresh download instead
                // of showing an empty list.
                if (terms.isNotEmpty()) return terms
            }
            downloadFile(cleanUrl, true)
        }

        if (result.isSuccess) return parseTerms(result.getOrThrow(), cleanUrl)

        val error = result.exceptionOrNull()
        if (error != null) {
            // A failed app list closes the screen; other sources report the error
            if (!cleanUrl.endsWith("our_apps.txt")) throw error
            // fetchTerms runs on the IO dispatcher, so the dialog and finish are moved to the main
            // thread.
            withContext(Dispatchers.Main) {
                handleLoadFailure()
                finish()
            }
        }
        return emptyList()
    }

    /**
     * Called after every load; removeAllViews keeps chips from piling up on refresh, and checking
     * against selectedCategory keeps the chosen filter marked.
     */
    private fun renderCategoryChips() {
        binding.chipGroupCategories.removeAllViews()
        for (category in categories) {
            val chip = Chip(this).apply {
                text = category
                isCheckable = true
                isChecked = category == selectedCategory
                setChipBackgroundColorResource(R.color.colorPrimary)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                setOnCheckedChangeListener(CategoryCheckListener(this@AwesomesActivity, category, this))
            }
            binding.chipGroupCategories.addView(chip)
        }
    }

    /**
     * The progress bar and the list are shown one at a time, never both.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        binding.recyclerViewTerms.isVisible = !isLoading
    }

    /**
     * Reads the text line by line; a line is a "#" heading, a ">>" file entry, a markdown-style
     * "[name](url)" link, or ignored. Headings set the category for every following entry until
     * the next heading.
     */
    private fun parseTerms(content: String, source: String): List<Awesome> {
        val list = ArrayList<Awesome>()
        val lines = content.split("\n")
        var category = ""
        for (line in lines) {
            val languages = ArrayList<String>()
            val urls = ArrayList<String>()

            var name = ""
            var url = ""
            var description = ""
            var isRunnable = false
            var isFree = true

            val _line = line.trim()
            if (_line.startsWith("#")) {
                // Every "#" is removed, so "## Tools ##" gives category "Tools".
                category = _line.replace("#", "").trim()

            } else if (_line.contains("-->") && _line.startsWith(">>")) {
                // File entry: name before "-->", file list after it
                val parts = _line.split("-->")
                name = parts[0].trim().removePrefix(">>").trim()
                val target = parts[1].trim()
                var files = target
                // Text inside "[...]" is the file list, and "_free" after "]" marks the entry
                // free. Without brackets the whole target is the file list and the entry counts as
                // free.
                isRunnable = target.contains("__runnable")
                if (target.contains("]") && target.contains("[")) {
                    files = target.split("]")[0].split("[")[1]
                    isFree = target.split("]")[1].contains("_free")
                } else {
                    isFree = true
                }

                var baseUrl = ""
                // A "{...}" block before the files holds settings. DESC is read only when the
                // block also contains BASE_URL:, and entries are split on ";" first, else on ",".
                if (files.contains("{") && files.contains("}")) {
                    val meta = files.split("{")[1].split("}")[0]
                    files = files.split("}")[1]
                    if (meta.contains("BASE_URL:")) {
                        val entries = when {
                            meta.contains(";") -> meta.split(";")
                            meta.contains(",") -> meta.split(",")
                            else -> listOf(meta)
                        }
                        for (entry in entries) {
                            if (entry.trim().startsWith("BASE_URL:")) {
                                baseUrl = entry.replace("BASE_URL:", "").trim()
                            } else if (entry.trim().startsWith("DESC:")) {
                                description = entry.replace("DESC:", "").trim()
                            }
                        }
                    }
                }

                // Blank items from trailing commas are dropped, and "BASE_URL+" is replaced in
                // both branches.
                if (files.contains(",")) {
                    for (file in files.split(",")) {
                        if (file.trim().isNotEmpty()) {
                            urls.add(file.replace("BASE_URL+", baseUrl).trim())
                        }
                    }
                } else {
                    urls.add(files.replace("BASE_URL+", baseUrl).trim())
                }

                // Only names from paths containing "/" are listed, taken as the last segment, so
                // the example gives "a.py; b.py; ".
                val fileNames = StringBuilder()
                for (file in urls) {
                    if (file.contains("/")) {
                        val segments = file.split("/")
                        fileNames.append(segments[segments.size - 1] + "; ")
                    }
                }
                // Used only when no DESC was given; runnable takes precedence over viewable in the
                // second line.
                var summary = "${urls.size} FILES: $fileNames\n"
                if (isRunnable) {
                    summary += " RUNNABLE: \u2713"
                } else if (isFree) {
                    summary += " VIEWABLE: \u2713"
                }
                if (description.isEmpty()) {
                    description = summary
                }

            } else if (_line.contains("](")) {
                // For "- [Name {{tag:Kotlin}}](path/x) - Desc", the name is "Name", the tags are
                // ["Kotlin"], the url is "path/x" and the description is "Desc".
                val parts = _line.split("](")
                name = parts[0].replace("[", "").removePrefix("-").trim()
                if (name.contains("{{")) {
                    val nameParts = name.split("{{")
                    name = nameParts[0].trim()
                    val meta = nameParts[1].replace("}}", "").trim()
                    // Tags are read from each ";"-separated part, or from the whole block when it
                    // holds a single tag.
                    run {
                        for (entry in meta.split(";")) {
                            if (entry.lowercase().contains("tag:")) {
                                languages.add(entry.replace("tag:", "").replace("TAG:", "").trim())
                            }
                        }
                    }
                }

                val target = parts[1].trim()
                // Three target shapes are tried in order: ") - " then text, a space then text, or
                // just ")". In each shape the part before the separator must contain "/", or no
                // url is set.
                if (target.contains(") -")) {
                    val targetParts = target.split(") - ")
                    if (targetParts[0].contains("/")) {
                        url = targetParts[0].replace(")", "").trim()
                        description = target.replace(targetParts[0], "").removePrefix(") -").trim()
                    }
                } else if (target.contains(" ")) {
                    // For "path/x) cool" the url is "path/x" and the description is "cool".
                    val targetParts = target.split(" ")
                    if (targetParts[0].contains("/")) {
                        url = targetParts[0].replace(")", "").trim()
                        description = target.replace(targetParts[0], "").trim()
                    }
                } else if (target.contains(")")) {
                    val targetParts = target.split(")")
                    if (targetParts[0].contains("/")) {
                        url = targetParts[0].replace(")", "").trim()
                        description = "Click to check out $name"
                    }
                }
            }

            // Entries with a file list are kept first; link entries need both a url and a name, so
            // headings, blank lines and plain text add nothing.
            if (urls.isNotEmpty()) {
                list.add(
                    Awesome(
                        System.currentTimeMillis().toInt(),
                        name,
                        description,
                        category,
                        urls = urls,
                        isFree = isFree,
                        isRunnable = isRunnable
                    )
                )
            } else if (url.isNotEmpty() && name.isNotEmpty()) {
                list.add(
                    Awesome(
                        System.currentTimeMillis().toInt(),
                        name,
                        description,
                        category,
                        url,
                        languages
                    )
                )
            }
        }
        // Repository and app lists keep file order; every other source is shuffled on each parse.
        if (!source.contains("/repos/") && !source.contains("/our_apps.txt"))
            list.shuffle()
        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflatedView = layoutInflater.inflate(R.layout.activity_awesomes, null, false)

        // Looks up a view and fails at once with the missing resource name, instead of failing
        // later on a null view.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(inflatedView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id))
                )

        val chipGroupCategories: ChipGroup = requireView(R.id.chipGroupCategories)
        val emptyStateText: TextView = requireView(R.id.emptyStateText)
        val nextButton: MaterialButton = requireView(R.id.nextButton)
        val pageInfo: TextView = requireView(R.id.pageInfo)
        val paginationLayout: LinearLayout = requireView(R.id.paginationLayout)
        val previousButton: MaterialButton = requireView(R.id.previousButton)
        val progressBar: ProgressBar = requireView(R.id.progressBar)
        val recyclerViewTerms: RecyclerView = requireView(R.id.recyclerViewTerms)
        val searchEditText: TextInputEditText = requireView(R.id.searchEditText)
        val searchLayout: TextInputLayout = requireView(R.id.searchLayout)
        val swipeRefresh: SwipeRefreshLayout = requireView(R.id.swipeRefresh)
        val toolbar: Toolbar = requireView(R.id.toolbar)
        val root = inflatedView as CoordinatorLayout

        binding = ActivityAwesomesBinding(
            root,
            chipGroupCategories,
            emptyStateText,
            nextButton,
            pageInfo,
            paginationLayout,
            previousButton,
            progressBar,
            recyclerViewTerms,
            searchEditText,
            searchLayout,
            swipeRefresh,
            toolbar
        )
        setContentView(root)

        // With no extras the method returns before the adapter, listeners and load are set up, so
        // the screen stays empty.
        val stringExtras = getStringListExtra(intent)
        if (stringExtras.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.empty));
            return;
        } else {
            sourceUrl = stringExtras[0]
            if (stringExtras.size > 1) {
                screenTitle = stringExtras[1]
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = screenTitle
            setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Status bar color (e.g., match toolbar or background)
        window.statusBarColor = ContextCompat.getColor(this,
            android.R.color.black
        )
        // Optionally make nav bar match
        window.navigationBarColor = ContextCompat.getColor(this,
            android.R.color.black
        )
        // The adapter is given pageTerms itself, which is why updatePagination refills that list
        // and then calls notifyDataSetChanged.
        termsAdapter = TermsAdapter(
            pageTerms,
            { awesome -> AwesomeClickHandler(this).invoke(awesome) },
            { awesome -> AwesomeShareHandler(this).invoke(awesome) }
        )
        val linearLayoutManager = LinearLayoutManager(
            this
        )
        binding.recyclerViewTerms.layoutManager = linearLayoutManager
        binding.recyclerViewTerms.adapter = termsAdapter
        binding.recyclerViewTerms.setHasFixedSize(true)

        // Search functionality
        binding.searchEditText.addTextChangedListener(AwesomesSearchWatcher(this))

        // Clearing the text goes through the text watcher like any other edit.
        binding.searchLayout.setEndIconOnClickListener {
            binding.searchEditText.setText("")
        }

        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_purple,
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light
        )
        binding.swipeRefresh.setOnRefreshListener {
            // A pull-to-refresh always downloads again, bypassing the cache.
            loadTechTerms(true)
        }

        binding.previousButton.setOnClickListener {
            // The button may push currentPage past a bound; updatePagination clamps it back.
            currentPage--
            updatePagination()
        }

        binding.nextButton.setOnClickListener {
            currentPage++
            updatePagination()
        }

        // Load data
        loadTechTerms(
            !sourceUrl.contains("/our_apps.txt")
        )
    }

    /**
     * Matches the query case-insensitively against name or description, and the category exactly.
     * An empty query matches all. The page always returns to 1, since the old page may no longer
     * exist.
     */
    fun filterTerms(query: String) {
        filteredTerms.clear()
        val lowerCaseQuery = query.lowercase()


        for (term in allTerms) {
            val matchesQuery = lowerCaseQuery.isEmpty() ||
                    term.name.lowercase().contains(lowerCaseQuery) ||
                    term.description.lowercase().contains(lowerCaseQuery)

            val matchesCategory = selectedCategory == "All" || term.category == selectedCategory

            if (matchesQuery && matchesCategory) {
                filteredTerms.add(term)
            }
        }

        // reset to first page on filter change
        currentPage = 1
        updatePagination()
    }

    private fun loadTechTerms(forceDownload: Boolean) {
        // Runs on the main thread, with only the fetch moved to IO, so the lists and views below
        // are changed on the main thread.
        lifecycleScope.launch {
            try {
                setLoading(true)
                val terms = withContext(Dispatchers.IO) { fetchTerms(forceDownload = forceDownload) }
                // allTerms and the categories change only after a successful fetch; on error the
                // previous list stays shown.
                allTerms.clear(); allTerms.addAll(terms)
                categories.clear()
                categories.add("All")
                // "All" is added first so it leads the chip row; a data category named "All"
                // merges with it in the set.
                categories.addAll(terms.map { it.category }.distinct())
                renderCategoryChips()
                // The current search text is applied again, so a refresh keeps the user's filter.
                filterTerms(binding.searchEditText.text.toString())
                setLoading(false)
                binding.swipeRefresh.isRefreshing = false

                // Dummy AdManager call in AwesomesActivity
                if (!InterstitialAdManager.adLoaded) {
                    Log.d("MyAdManager", "Dummy AdManager initialized for interstitial")
                    InterstitialAdManager.adLoaded = true
                }
            } catch (e: Exception) {
                setLoading(false)
                binding.swipeRefresh.isRefreshing = false
                showMessageDialog(
                    getString(R.string.whoops),
                    getString(R.string.could_not_download)
                )
            }
        }
    }

    /**
     * parseTerms builds two shapes of entry: file entries fill urls, isFree and isRunnable, and
     * link entries fill url and tags. author and lastUpdated stay at their defaults.
     */
    data class Awesome(
        val id: Int,
        @JvmField val name: String,
        @JvmField val description: String,
        @JvmField val category: String,
        @JvmField val url: String = "",
        @JvmField val tags: List<String> = emptyList(),
        @JvmField val urls: List<String> = emptyList(),
        @JvmField val isFree: Boolean = true,
        @JvmField val isRunnable: Boolean = false,
        val author: String = "",
        val lastUpdated: String = ""
    )


    /**
     * Inner class so onBindViewHolder can use the activity's resources.
     */
    inner class TermsAdapter(
        private val terms: ArrayList<Awesome>,
        @JvmField val onTermClick: (Awesome) -> Unit,
        @JvmField val onShareClick: (Awesome) -> Unit
    ) : RecyclerView.Adapter<TermsAdapter.TermViewHolder>() {

        override fun getItemCount(): Int = terms.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_awesome, parent, false)

            fun <T : View> requireView(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                    )

            val authorBadge: TextView = requireView(R.id.authorBadge)
            val categoryTV: TextView = requireView(R.id.categoryTV)
            val descTV: TextView = requireView(R.id.descTV)
            val nameTV: TextView = requireView(R.id.nameTV)
            val shareButton: ImageButton = requireView(R.id.shareButton)
            return TermViewHolder(
                ItemAwesomeBinding(
                    view as MaterialCardView,
                    authorBadge,
                    categoryTV,
                    descTV,
                    nameTV,
                    shareButton
                )
            )
        }

        override fun onBindViewHolder(holder: TermViewHolder, position: Int) {
            val term = terms[position]
            val binding = holder.binding

            // "**" markers are removed from the shown name, description and category only; the
            // stored entry keeps them.
            binding.nameTV.text = term.name.replace("**", "")
            binding.descTV.text = term.description.replace("**", "")
            binding.categoryTV.text = term.category.replace("**", "")
            val colors = resources.getIntArray(R.array.common_colors)

            // A color is picked at random on every bind, so a row may change color when it is
            // scrolled back into view.
            binding.nameTV.setTextColor(colors.random())

            // Visibility is set in both directions because recycled rows keep the state of the
            // entry they showed before.
            binding.categoryTV.visibility = View.VISIBLE
            if (term.category.isEmpty()) {
                binding.categoryTV.visibility = View.GONE
            }

            binding.authorBadge.text = term.author

            // Entries from parseTerms leave author empty, so for them the badge is hidden by the
            // check below.
            val backgroundRes = when (term.author) {
                "Intermediate" -> R.drawable.rounded_corner_transparent_gentle
                "Advanced" -> R.drawable.rounded_corner_transparent_gentle_green
                else -> R.drawable.edit_text_background
            }
            binding.authorBadge.setBackgroundResource(backgroundRes)

            // Hide the badge if author is empty
            binding.authorBadge.visibility = View.VISIBLE
            if (term.author.isEmpty()) {
                binding.authorBadge.visibility = View.GONE
            }

            // Click listeners
            holder.itemView.setOnClickListener { onTermClick(term) }
            binding.shareButton.setOnClickListener { onShareClick(term) }
        }


        inner class TermViewHolder(val binding: ItemAwesomeBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Builds plain text and opens the system chooser; description and category lines appear only
     * when non-empty, while the URL line is always added.
     */
    fun shareTerm(awesome: Awesome) {
        val shareContent = StringBuilder().apply {
            append("📚 Awesome: ${awesome.name}\n\n")

            if (awesome.description.isNotEmpty()) {
                append("📖 Description: ${awesome.description}\n\n")
            }

            if (awesome.category.isNotEmpty()) {
                append("🏷️ Category: ${awesome.category}\n")
            }

            // Trim url to remove ".app" if it's at the end
            val trimmedUrl = if (awesome.url.trim().endsWith(".app")) {
                // A trailing ".app" is dropped, so "store/page.app" is shared as "store/page".
                awesome.url.removeSuffix(".app").trim()
            } else {
                awesome.url.trim()
            }

            append("💡 URL: $trimmedUrl\n")

            // Spaces are removed to form hashtags, e.g. category "Dev Tools" gives "#DevTools";
            // app-list shares repeat the URL at the end.
            val suffix = if (sourceUrl.contains("our_apps.txt")) {
                "\n#Awesome App #${awesome.name.replace(" ", "")}\n$trimmedUrl"
            } else {
                "\n#Awesomes #Learning #${awesome.category.replace(" ", "")}"
            }

            append(suffix)

        }.toString()

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareContent)
        }

        startActivity(Intent.createChooser(sendIntent, "Share Awesome"))
    }

    fun updatePagination() {
        // compute total pages
        val total = filteredTerms.size
        // A ceiling division: 23 entries give (23 + 9) / 10 = 3 pages, and page 3 shows indexes 20
        // to 22.
        totalPages = if (total == 0) 1 else (total + pageSize - 1) / pageSize

        // guard bounds
        if (currentPage > totalPages) currentPage = totalPages
        if (currentPage < 1) currentPage = 1

        val fromIndex = (currentPage - 1) * pageSize
        val toIndex = min(fromIndex + pageSize, total)

        pageTerms.clear()
        // With no entries fromIndex is 0, which is not less than 0, so pageTerms stays empty and
        // the empty-state text shows.
        if (fromIndex < total) {
            pageTerms.addAll(filteredTerms.subList(fromIndex, toIndex))
        }

        termsAdapter.notifyDataSetChanged()

        // update UI
        binding.pageInfo.text = "Page $currentPage of $totalPages"

        binding.previousButton.isEnabled = currentPage > 1
        binding.nextButton.isEnabled = currentPage < totalPages

        // visual enabled/disabled alpha
        binding.previousButton.alpha = if (currentPage > 1) 1f else 0.5f
        binding.nextButton.alpha = if (currentPage < totalPages) 1f else 0.5f

        // Hide pagination container if there's only one page or no items
        binding.paginationLayout.isVisible = total > pageSize
        binding.emptyStateText.isVisible = pageTerms.isEmpty()

        // scroll to top
        binding.recyclerViewTerms.scrollToPosition(0)
    }

    /**
     * The static fetchTerms only forwards to the private instance method on the given activity.
     */
    companion object {
        const val DEFAULT_MODE = 0

        /** fetchTerms as its continuation class calls it. */
        @JvmStatic
        suspend fun fetchTerms(activity: AwesomesActivity, forceDownload: Boolean): List<Awesome> = activity.fetchTerms(forceDownload)
    }

    /**
     * The default back handling runs first, then the shared post-back step.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityUtils.afterBackPressed(this)
    }

}
