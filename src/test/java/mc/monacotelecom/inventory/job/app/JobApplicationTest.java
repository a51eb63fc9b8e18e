/*
 * End-to-end tests that boot the whole application and drive the history and configuration
 * endpoints through MockMvc. They check filtering, sorting and paging, validation, 404s, partial
 * patches, deletion and the generated API docs. No test removes its rows, so each counted value
 * (recycling history, ASSIGNED configurations) is created by one test only.
 */
package mc.monacotelecom.inventory.job.app;

import static org.hamcrest.Matchers.hasItems;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class JobApplicationTest {

    private static final String HISTORY = "/api/v1/private/auth/job/history";

    private static final String URL = "/api/v1/private/auth/job/configuration";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JobApplication.JobHistoryRepository jobHistoryRepository;

    @Test
    void historySearchFiltersSortsAndPages() throws Exception {
        Long newest = null;
        // This saves two recycling runs and one export run, and the last one saved is a recycling
        // run, which holds the largest generated id.
        for (String jobName : new String[] {"export", "recycling", "recycling"}) {
            var jobHistory = new JobApplication.JobHistory();
            jobHistory.setJobName(jobName);
            newest = this.jobHistoryRepository.save(jobHistory).getId();
        }
        // jobName=recycling drops the export run, leaving totalElements 2. Sorting by id
        // descending with size 1 returns just the newest run.
        this.mockMvc.perform(get(HISTORY + "?jobName=recycling&sort=id,desc&size=1"))
                .andExpect(jsonPath("$.totalElements").value(2)).andExpect(jsonPath("$.content[0].id").value(newest));
    }

    @Test
    void apiDocsListTheHistoryPaging() throws Exception {
        // The documented query parameters of the history endpoint must include the pageable's
        // page, size and sort.
        this.mockMvc.perform(get("/v3/api-docs")).andExpect(jsonPath("$.paths['" + HISTORY
                + "'].get.parameters[*].name").value(hasItems("page", "size", "sort")));
    }

    @Test
    void addValidatesAndGetFindsIt() throws Exception {
        // A body without status fails @NotNull, so the add is answered with 400.
        this.mockMvc.perform(post(URL).contentType("application/json").content("{\"delay\":90}"))
                .andExpect(status().isBadRequest());
        this.mockMvc.perform(get(this.add("QUARANTINE"))).andExpect(jsonPath("$.status").value("QUARANTINE"));
        // This relies on no configuration having id 0; find's exception then becomes a 404.
        this.mockMvc.perform(get(URL + "/0")).andExpect(status().isNotFound());
    }

    @Test
    void searchMatchesTheSetParameters() throws Exception {
        this.add("QUARANTINE");
        this.add("ASSIGNED");
        // Only the ASSIGNED row matches, and every QUARANTINE row, from this test or others, is
        // left out.
        this.mockMvc.perform(get(URL + "?status=ASSIGNED")).andExpect(jsonPath("$.totalElements").value(1));
    }

    @Test
    void patchCopiesTheSetFields() throws Exception {
        // The patch sets only delay, so it goes from 30 to 45 while the status stays QUARANTINE
        // from the add.
        this.mockMvc.perform(patch(this.add("QUARANTINE")).contentType("application/json").content("{\"delay\":45}"))
                .andExpect(jsonPath("$.delay").value(45)).andExpect(jsonPath("$.status").value("QUARANTINE"));
    }

    @Test
    void deleteRemovesItOnce() throws Exception {
        String url = this.add("QUARANTINE");
        // The first delete gets 204; the second no longer finds the row and gets 404 from find.
        this.mockMvc.perform(delete(url)).andExpect(status().isNoContent());
        this.mockMvc.perform(delete(url)).andExpect(status().isNotFound());
    }

    /** Adds a configuration of that status and returns its URL. */
    private String add(String status) throws Exception {
        // Every configuration added here has delay 30, and the id is read with JsonPath from the
        // body of the 201 response.
        return URL + "/" + JsonPath.read(this.mockMvc.perform(post(URL).contentType("application/json")
                .content("{\"status\":\"" + status + "\",\"delay\":30}")).andExpect(status().isCreated())
                .andReturn().getResponse().getContentAsString(), "$.id");
    }

}
