-- Base de dades de l'AMPA. El build (mvn) l'executa sempre: crea el que hi falta
-- i torna a posar les dades d'exemple que s'hagin esborrat.
CREATE DATABASE IF NOT EXISTS AMPAROSELLA CHARACTER SET utf8mb4;
USE AMPAROSELLA;

CREATE TABLE IF NOT EXISTS usuari (
  id        INT AUTO_INCREMENT PRIMARY KEY,
  nomUsuari VARCHAR(45) NOT NULL UNIQUE,
  passwd    VARCHAR(45) NOT NULL,
  nom       VARCHAR(45),
  cognom1   VARCHAR(45),
  cognom2   VARCHAR(45),
  rol       VARCHAR(20) NOT NULL
);

CREATE TABLE IF NOT EXISTS associacio (
  id         INT PRIMARY KEY,
  nom        VARCHAR(45),
  nif        VARCHAR(12),
  adreca     VARCHAR(100),
  poblacio   VARCHAR(45),
  cc_banc    VARCHAR(4),
  cc_oficina VARCHAR(4),
  cc_dc      VARCHAR(2),
  cc_num     VARCHAR(10),
  sufix      VARCHAR(3)
);

CREATE TABLE IF NOT EXISTS curs (
  id         INT AUTO_INCREMENT PRIMARY KEY,
  descripcio VARCHAR(45) NOT NULL,
  inici      DATE,
  fi         DATE
);

CREATE TABLE IF NOT EXISTS grup (
  id         INT AUTO_INCREMENT,
  idCurs     INT NOT NULL,
  descripcio VARCHAR(20) NOT NULL,
  PRIMARY KEY (id, idCurs),
  FOREIGN KEY (idCurs) REFERENCES curs (id)
);

CREATE TABLE IF NOT EXISTS tutor (
  id       INT AUTO_INCREMENT PRIMARY KEY,
  nom      VARCHAR(45) NOT NULL,
  cognom1  VARCHAR(45),
  cognom2  VARCHAR(45),
  telefon1 VARCHAR(15),
  telefon2 VARCHAR(15),
  email    VARCHAR(60)
);

CREATE TABLE IF NOT EXISTS alumne (
  id           INT AUTO_INCREMENT PRIMARY KEY,
  nom          VARCHAR(45) NOT NULL,
  cognom1      VARCHAR(45),
  cognom2      VARCHAR(45),
  data_naix    DATE,
  genere       VARCHAR(1),
  adreca       VARCHAR(100),
  poblacio     VARCHAR(45),
  tsi          VARCHAR(20),
  alergies     VARCHAR(255),
  observacions VARCHAR(255),
  cc_banc      VARCHAR(4),
  cc_oficina   VARCHAR(4),
  cc_dc        VARCHAR(2),
  cc_num       VARCHAR(10),
  actiu        VARCHAR(1),
  us_imatge    VARCHAR(1)
);

-- El grup de cada alumne: una fila per alumne.
CREATE TABLE IF NOT EXISTS curs_grup (
  idAlumne    INT PRIMARY KEY,
  GRUP_id     INT NOT NULL,
  GRUP_idCurs INT NOT NULL,
  FOREIGN KEY (idAlumne) REFERENCES alumne (id) ON DELETE CASCADE,
  FOREIGN KEY (GRUP_id, GRUP_idCurs) REFERENCES grup (id, idCurs)
);

CREATE TABLE IF NOT EXISTS alumne_tutor (
  idAlumne INT NOT NULL,
  idTutor  INT NOT NULL,
  PRIMARY KEY (idAlumne, idTutor),
  FOREIGN KEY (idAlumne) REFERENCES alumne (id) ON DELETE CASCADE,
  FOREIGN KEY (idTutor) REFERENCES tutor (id) ON DELETE CASCADE
);

CREATE TABLE IF NOT EXISTS alumne_germa (
  idAlumne INT NOT NULL,
  idGerma  INT NOT NULL,
  posicio  INT,
  PRIMARY KEY (idAlumne, idGerma),
  FOREIGN KEY (idAlumne) REFERENCES alumne (id) ON DELETE CASCADE,
  FOREIGN KEY (idGerma) REFERENCES alumne (id) ON DELETE CASCADE
);

-- Dades d'exemple: un usuari per rol (la paraula clau és el nom d'usuari).
INSERT IGNORE INTO usuari (id, nomUsuari, passwd, nom, cognom1, cognom2, rol) VALUES
  (1, 'admin', 'admin', 'Anna', 'Puig', 'Soler', 'administrador'),
  (2, 'tresorer', 'tresorer', 'Marc', 'Vidal', 'Roca', 'tresorer'),
  (3, 'soci', 'soci', 'Laia', 'Ferrer', 'Costa', 'soci'),
  (4, 'usuari', 'usuari', 'Pau', 'Serra', 'Mas', 'usuari');

INSERT IGNORE INTO curs (id, descripcio, inici, fi) VALUES
  (1, 'CURS 2026-2027', '2026-09-08', '2027-06-22');

INSERT IGNORE INTO grup (id, idCurs, descripcio) VALUES
  (1, 1, 'P3-A'), (2, 1, 'P3-B'), (3, 1, 'P4-A'), (4, 1, 'P5-A'), (5, 1, '1er-A'),
  (6, 1, '1er-B'), (7, 1, '2on-A'), (8, 1, '2on-B'), (9, 1, '2on-C');

INSERT IGNORE INTO tutor (id, nom, cognom1, cognom2, telefon1, telefon2, email) VALUES
  (1, 'Jordi', 'Puig', 'Ferrer', '972100001', '600100001', 'jordi.puig@exemple.cat'),
  (2, 'Marta', 'Vidal', 'Serra', '972100002', '600100002', 'marta.vidal@exemple.cat'),
  (3, 'Josep', 'Soler', 'Roca', '972100003', '600100003', 'josep.soler@exemple.cat');

INSERT IGNORE INTO alumne (id, nom, cognom1, cognom2, data_naix, genere, adreca, poblacio, tsi,
    alergies, observacions, cc_banc, cc_oficina, cc_dc, cc_num, actiu, us_imatge) VALUES
  (1, 'Joan', 'Puig', 'Vidal', '2022-03-14', 'H', 'C. Major 1', 'Girona', 'PUVI0220314001',
    'Cap', 'Cap', '2100', '0418', '45', '0200051332', 'S', 'S'),
  (2, 'Clara', 'Puig', 'Vidal', '2023-05-02', 'D', 'C. Major 1', 'Girona', 'PUVI0230502001',
    'Fruits secs', 'Cap', '2100', '0418', '45', '0200051332', 'S', 'N'),
  (3, 'Pol', 'Soler', 'Roca', '2021-11-20', 'H', 'Pl. Nova 3', 'Salt', 'SORO0211120001',
    'Cap', 'Cap', '2100', '0418', '45', '0200051332', 'S', 'S');

INSERT IGNORE INTO curs_grup (idAlumne, GRUP_id, GRUP_idCurs) VALUES
  (1, 3, 1), (2, 2, 1), (3, 4, 1);

INSERT IGNORE INTO alumne_tutor (idAlumne, idTutor) VALUES
  (1, 1), (1, 2), (2, 1), (2, 2), (3, 3);

INSERT IGNORE INTO alumne_germa (idAlumne, idGerma, posicio) VALUES
  (1, 2, 1), (2, 1, 1);
