/*
 * Exposes job configurations over REST under one base path. Each handler takes the id, query
 * parameters or JSON body that Spring binds for it and passes them straight to the injected
 * JobConfigurationService, returning that service's DTO or page unchanged. The five type
 * parameters bind the controller to one configuration family: the entity E, the read DTO K, the
 * search filter T and the creation DTO R must all share the enum S used by the service. The
 * service is the only state held, and no endpoint depends on another being called first.
 */
package mc.monacotelecom.inventory.job.web.controler;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseAddJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationSearchDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobConfiguration;
import mc.monacotelecom.inventory.common.recycling.service.JobConfigurationService;

import org.springdoc.core.converters.models.PageableAsQueryParam;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
@Tag(name = "Job Configuration API")
@RequestMapping("/api/v1/private/auth/job/configuration")
@AllArgsConstructor
public class JobConfigurationController<S extends Enum<S>, E extends BaseJobConfiguration<S>,
        K extends BaseJobConfigurationDTO<S>, T extends BaseJobConfigurationSearchDTO<S>,
        R extends BaseAddJobConfigurationDTO<S>> {

    /**
     * Set once through the Lombok-generated all-args constructor, which Spring uses for injection.
     */
    private final JobConfigurationService<S, E, K, T, R> jobConfigurationService;


    @Operation(summary = "Returns Job Configuration by internal ID")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Configuration found"),
            @ApiResponse(responseCode = "404", description = "Configuration not found"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @GetMapping(value = {"/{id}"})
    public K getJobConfigurationById(@PathVariable Long id) {
        // Spring converts the path segment to Long, so a non-numeric id fails that conversion
        // before the service is reached.
        return this.jobConfigurationService.getById(id);
    }

    @Operation(summary = "Search Job Configurations")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Configurations returned"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @GetMapping(value = { "" })
    @PageableAsQueryParam
    public Page<K> searchJobConfigurations(T body,
                                                   @Parameter(hidden = true) Pageable pageable) {
        return this.jobConfigurationService.searchJobConfigurations(body, pageable);
    }

    @Operation(summary = "Add new job configuration")
    @ApiResponses({
            @ApiResponse(responseCode = "201", description = "Configuration added"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @PostMapping(value = {""})
    @ResponseStatus(HttpStatus.CREATED)
    public K addJobConfiguration(@Valid @RequestBody R body) {
        return this.jobConfigurationService.add(body);
    }

    @Operation(summary = "Update existing job configuration")
    @ApiResponses({
            @ApiResponse(responseCode = "200", description = "Configuration update"),
            @ApiResponse(responseCode = "404", description = "Configuration not found"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @PatchMapping(value = {"/{id}"})
    public K patchJobConfiguration(@PathVariable Long id, @RequestBody K body) {
        return this.jobConfigurationService.patchJobConfiguration(id, body);
    }

    @Operation(summary = "Delete job configuration")
    @ApiResponses({
            @ApiResponse(responseCode = "204", description = "Configuration deleted"),
            @ApiResponse(responseCode = "404", description = "Configuration not found"),
            @ApiResponse(responseCode = "500", description = "Internal error")
    })
    @DeleteMapping(value = {"/{id}"})
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void deleteJobConfiguration(@PathVariable Long id) {
        this.jobConfigurationService.deleteJobConfiguration(id);
    }

}
