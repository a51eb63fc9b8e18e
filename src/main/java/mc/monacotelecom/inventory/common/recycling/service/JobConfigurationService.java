/*
 * Generic add, read, search, patch and delete for job configurations over a JPA repository. It
 * converts between entity and DTO by copying same-named bean properties, and the two Class objects
 * let it create the concrete types that the generics erase. Every lookup by id goes through find,
 * so an unknown id ends as an HTTP 404.
 */
package mc.monacotelecom.inventory.common.recycling.service;

import lombok.AllArgsConstructor;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseAddJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationSearchDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobConfiguration;

import org.springframework.beans.BeanUtils;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.http.HttpStatus;
import org.springframework.web.server.ResponseStatusException;

@AllArgsConstructor
public class JobConfigurationService<S extends Enum<S>, E extends BaseJobConfiguration<S>,
        K extends BaseJobConfigurationDTO<S>, T extends BaseJobConfigurationSearchDTO<S>,
        R extends BaseAddJobConfigurationDTO<S>> {

    private final JpaRepository<E, Long> jobConfigurationRepository;

    private final Class<E> jobConfigurationClass;

    private final Class<K> jobConfigurationDTOClass;

    public K getById(Long id) {
        return this.toDTO(this.find(id));
    }

    public Page<K> searchJobConfigurations(T search, Pageable pageable) {
        // The filter is copied into a fresh entity used as a query-by-example probe, and the
        // default matcher ignores null properties. So status=ASSIGNED alone matches every delay.
        return this.jobConfigurationRepository.findAll(Example.of(this.toEntity(search)), pageable)
                .map(this::toDTO);
    }

    public K add(R jobConfiguration) {
        return this.toDTO(this.jobConfigurationRepository.save(this.toEntity(jobConfiguration)));
    }

    /**
     * Only non-null patch fields are copied, so a patch of {delay:45} keeps the stored status. Any
     * id inside the patch body is ignored, and the path id decides the row.
     */
    public K patchJobConfiguration(Long id, K patch) {
        E jobConfiguration = this.find(id);
        if (patch.getStatus() != null) {
            jobConfiguration.setStatus(patch.getStatus());
        }
        if (patch.getDelay() != null) {
            jobConfiguration.setDelay(patch.getDelay());
        }
        return this.toDTO(this.jobConfigurationRepository.save(jobConfiguration));
    }

    public void deleteJobConfiguration(Long id) {
        this.jobConfigurationRepository.delete(this.find(id));
    }

    private E find(Long id) {
        return this.jobConfigurationRepository.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    /**
     * It takes Object because both the search and the add DTOs pass through it. Only properties
     * sharing a name and type are copied, so an add leaves the id null and save inserts a new row.
     */
    private E toEntity(Object source) {
        E jobConfiguration = BeanUtils.instantiateClass(this.jobConfigurationClass);
        BeanUtils.copyProperties(source, jobConfiguration);
        return jobConfiguration;
    }

    private K toDTO(E jobConfiguration) {
        K dto = BeanUtils.instantiateClass(this.jobConfigurationDTOClass);
        BeanUtils.copyProperties(jobConfiguration, dto);
        return dto;
    }

}
