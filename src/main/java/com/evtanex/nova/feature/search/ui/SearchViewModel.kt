/*
 * Loads the result kinds for one keyword as soon as the view model is created. Each kind's results
 * are then loaded the first time that kind is selected and kept in a Compose state map keyed by
 * the kind's type code. Any failure goes to handleError: a failed kind list becomes empty, and a
 * failed result load leaves that kind out of the map, so selecting it again asks once more.
 */
package com.evtanex.nova.feature.search.ui

import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.viewModelScope
import com.evtanex.nova.core.ui.component.BaseViewModel
import com.evtanex.nova.data.Api
import java.net.URLEncoder
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/** A kind of search result; type is a ContentType code. */
data class SearchType(val type: Int, val name: String)

data class SearchResult(val id: String, val title: String, val type: Int)

class SearchViewModel(private val api: Api, val keyword: String) : BaseViewModel("搜索VM") {
    /**
     * Built once so both requests send the same encoded keyword; a keyword containing & or = stays
     * a single parameter value.
     */
    private val query = "keyword=" + URLEncoder.encode(keyword, "UTF-8")
    /**
     * Null until the kinds request finishes, which lets the UI tell "not loaded" from "no kinds".
     */
    private val types = MutableStateFlow<List<SearchType>?>(null)
    val searchTypes: StateFlow<List<SearchType>?> = types

    /** The results loaded so far, by type. */
    val results = mutableStateMapOf<Int, List<SearchResult>>()

    init {
        viewModelScope.launch {
            types.value = try {
                api.get("search/types?$query")
            } catch (e: Throwable) {
                handleError(e)
                emptyList()
            }
        }
    }

    fun onSearchTypeChanged(type: SearchType) {
        // A kind whose results are already stored is not fetched again.
        if (type.type in results) return
        viewModelScope.launch {
            try {
                results[type.type] = api.get("search?$query&type=${type.type}")
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }
}
