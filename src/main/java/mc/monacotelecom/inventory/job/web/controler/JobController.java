/*
 * Serves a read-only, paged search over job history through one GET endpoint. The bound filter and
 * page request go to the injected JobService, and its page of T is returned unchanged, with T
 * fixing which BaseJobHistory subtype both use.
 */
package mc.monacotelecom.inventory.job.web.controler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import lombok.AllArgsConstructor;
import mc.monacotelecom.inventory.common.recycling.dtos.SearchJobHistoryDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobHistory;
import mc.monacotelecom.inventory.common.recycling.service.JobService;

import org.springdoc.core.converters.models.PageableAsQueryParam;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@Tag(name = "Job API")
@RequestMapping("/api/v1/private/auth/job")
@AllArgsConstructor
public class JobController<T extends BaseJobHistory> {

    /**
     * Set once through the Lombok constructor; it is the controller's only collaborator.
     */
    private final JobService<T> jobHistoryService;

    @Operation(summary = "Search jobHistory by parameters, default: getAll", operationId = "search")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Job history found"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @GetMapping(value = { "/history" })
    @PageableAsQueryParam
    public Page<T> search(SearchJobHistoryDTO searchJobHistoryDTO,
                                      @Parameter(hidden = true) Pageable pageable) {
        return this.jobHistoryService.search(searchJobHistoryDTO, pageable);
    }

}
