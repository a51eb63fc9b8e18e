/*
 * Spring Boot entry point that gives the generic recycling code its concrete inventory types: a
 * status enum, two JPA entities mapped to named tables, DTO subclasses and repositories. Its two
 * bean methods wire each repository into a service, and that service into its controller.
 */
package mc.monacotelecom.inventory.job.app;

import javax.persistence.Entity;
import javax.persistence.Table;

import mc.monacotelecom.inventory.common.recycling.dtos.BaseAddJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationSearchDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobConfiguration;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobHistory;
import mc.monacotelecom.inventory.common.recycling.service.JobConfigurationService;
import mc.monacotelecom.inventory.common.recycling.service.JobService;
import mc.monacotelecom.inventory.job.web.controler.JobConfigurationController;
import mc.monacotelecom.inventory.job.web.controler.JobController;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * Binds the generic controllers to the inventory's types; outside their package, so that component
 * scanning does not register them raw too.
 */
@SpringBootApplication
@EnableJpaRepositories(considerNestedRepositories = true)
public class JobApplication {

    public static void main(String[] args) {
        SpringApplication.run(JobApplication.class, args);
    }

    /**
     * These are stored by name in the configuration's status column, and the same names are
     * accepted in request bodies and filters.
     */
    public enum InventoryStatus { AVAILABLE, ASSIGNED, QUARANTINE }

    @Entity
    @Table(name = "job_history")
    public static class JobHistory extends BaseJobHistory {
    }

    @Entity
    @Table(name = "job_configuration")
    public static class JobConfiguration extends BaseJobConfiguration<InventoryStatus> {
    }

    /**
     * These empty subclasses fix the status type to the enum, so that JSON status strings can be
     * read as its constants.
     */
    public static class JobConfigurationDTO extends BaseJobConfigurationDTO<InventoryStatus> {
    }

    public static class JobConfigurationSearchDTO extends BaseJobConfigurationSearchDTO<InventoryStatus> {
    }

    public static class AddJobConfigurationDTO extends BaseAddJobConfigurationDTO<InventoryStatus> {
    }

    /**
     * These repositories are nested in the application class, so Spring Data finds them only
     * because considerNestedRepositories is enabled.
     */
    public interface JobHistoryRepository extends JpaRepository<JobHistory, Long> {
    }

    public interface JobConfigurationRepository extends JpaRepository<JobConfiguration, Long> {
    }

    @Bean
    public JobController<JobHistory> jobController(JobHistoryRepository repository) {
        // JobHistory.class lets the service create search probes of the concrete entity.
        return new JobController<>(new JobService<>(repository, JobHistory.class));
    }

    /**
     * A subclass that fixes the type arguments, so that Spring MVC binds requests to the concrete DTOs.
     */
    @Bean
    public JobConfigurationController<InventoryStatus, JobConfiguration, JobConfigurationDTO,
            JobConfigurationSearchDTO, AddJobConfigurationDTO> jobConfigurationController(
            JobConfigurationRepository repository) {
        // The empty braces create the anonymous subclass. Its generic superclass, which can be
        // read by reflection, records all five type arguments.
        return new JobConfigurationController<>(new JobConfigurationService<>(repository,
                JobConfiguration.class, JobConfigurationDTO.class)) {
        };
    }

}
