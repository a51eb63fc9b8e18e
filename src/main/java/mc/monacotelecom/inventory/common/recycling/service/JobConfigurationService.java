package mc.monacotelecom.inventory.common.recycling.service;

import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseAddJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationDTO;
import mc.monacotelecom.inventory.common.recycling.dtos.BaseJobConfigurationSearchDTO;
import mc.monacotelecom.inventory.common.recycling.entities.BaseJobConfiguration;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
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

    public BaseJobConfigurationDTO<S> getById(Long id) {
        return this.toDTO(this.find(id));
    }

    /**
     * Rows whose fields equal the parameters that are set; the others match every row.
     */
    public Page<K> searchJobConfigurations(T search, Pageable pageable) {
        return this.jobConfigurationRepository.findAll(Example.of(this.toEntity(search)), pageable)
                .map(this::toDTO);
    }

    public BaseJobConfigurationDTO<S> add(R jobConfiguration) {
        return this.toDTO(this.jobConfigurationRepository.save(this.toEntity(jobConfiguration)));
    }

    /**
     * Copies the fields that the body sets, never its id, onto the stored configuration.
     */
    public BaseJobConfigurationDTO<S> patchJobConfiguration(Long id, K patch) {
        E jobConfiguration = this.find(id);
        BeanWrapper source = new BeanWrapperImpl(patch);
        String[] ignored = Stream.concat(Stream.of("id"), Arrays.stream(source.getPropertyDescriptors())
                        .map(PropertyDescriptor::getName)
                        .filter(name -> source.getPropertyValue(name) == null))
                .toArray(String[]::new);
        BeanUtils.copyProperties(patch, jobConfiguration, ignored);
        return this.toDTO(this.jobConfigurationRepository.save(jobConfiguration));
    }

    public void deleteJobConfiguration(Long id) {
        this.jobConfigurationRepository.delete(this.find(id));
    }

    private E find(Long id) {
        return this.jobConfigurationRepository.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND,
                        "Job configuration " + id + " not found"));
    }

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
